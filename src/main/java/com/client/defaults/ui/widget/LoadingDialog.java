/*
 * Keeps at most one blocking, non-cancellable spinner dialog in a static field. Showing always
 * dismisses the previous dialog first, and hiding clears the field. show and dismiss call the same
 * two methods.
 */
package com.client.defaults.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

/**
 * 全局加载框：同一时间只显示一个
 */
public final class LoadingDialog {

    private static Dialog dialog;

    private LoadingDialog() {
    }

    public static void showLoading(Activity activity) {
        // Dismisses any dialog still open, possibly from another activity, so two never stack.
        hideLoading();
        dialog = new Dialog(activity);
        dialog.setContentView(new ProgressBar(activity));
        // A transparent window background leaves only the spinner visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Back and outside taps cannot close it; only hideLoading or dismiss can.
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void hideLoading() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so a later hide does nothing.
        dialog = null;
    }

    public static void show(Activity activity) {
        showLoading(activity);
    }

    public static void dismiss() {
        hideLoading();
    }
}
