/*
 * Covers the status-bar strip of an activity's window with a plain coloured View, for windows
 * drawn under a translucent status bar. The view is created lazily once and is afterwards only
 * shown or hidden.
 */
package com.client.lib.util;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 透明状态栏下，在状态栏位置放一块着色的View
 */
public class StatusBarHelper {
    private final Activity activity;
    private View tintView;

    public StatusBarHelper(Activity activity) {
        this.activity = activity;
    }

    public void setTransTinbar(boolean enabled) {
        // setTinBarColorResource does nothing until this has been called with true, since the view
        // does not exist before then.
        if (enabled && tintView == null) {
            tintView = new View(activity);
            ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
            decorView.addView(tintView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(), Gravity.TOP));
        }
        if (tintView != null) {
            tintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    public void setTinBarColorResource(int colorRes) {
        if (tintView != null) {
            tintView.setBackgroundColor(ContextCompat.getColor(activity, colorRes));
        }
    }

    /**
     * Height comes from the system status_bar_height dimension; when that is missing it is 0 and
     * the strip has no height.
     */
    public int getStatusBarHeight() {
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
    }
}
