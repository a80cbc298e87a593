/*
 * Implements IToast: plain text goes to a short system Toast, and success messages go to a
 * SuperCustomToast with a title and text.
 */
package com.client.defaults.toast;

import android.widget.Toast;

import com.client.defaults.utils.SuperCustomToast;
import com.client.lib.application.BaseApplication;
import com.client.lib.view.IToast;

/**
 * 默认提示：普通文字用系统Toast，成功提示用带图标的SuperCustomToast
 */
public class DefaultToast implements IToast {

    @Override
    public void show(String text) {
        // Uses the application context, so the toast does not depend on any one activity.
        Toast.makeText(BaseApplication.getAppContext(), text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showSuccess(String title, String text) {
        // The application context is passed both to getInstance and to show.
        SuperCustomToast.getInstance(BaseApplication.getAppContext()).show(title, text, true, BaseApplication.getAppContext());
    }
}
