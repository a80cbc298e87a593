/*
 * Activity base that adds loading-dialog display, a configurable toolbar and a login check on top
 * of the library BaseActivity. The one- and two-argument setToolbarBack forms go through
 * setToolbarBack$default. That method fills the unspecified settings from a bit mask and then
 * calls the five-argument form, which finds the toolbar views and styles them. checkToLogin opens
 * the login route when the stored preferences report no login.
 */
package com.client.defaults.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.client.defaults.R;
import com.client.defaults.router.DefaultRouterPathKt;
import com.client.defaults.ui.widget.LoadingDialog;
import com.client.lib.data.AndroidExtKt;
import com.client.lib.data.AppHelperKt;
import com.client.lib.settings.AppConstants;

public abstract class DefaultBaseActivity<V extends com.client.lib.base.IBaseView, T extends com.client.lib.base.BasePresenter<V>> extends com.client.lib.base.BaseActivity<V, T> {
    /**
     * Type codes compared against bgType. Any other value selects the custom colour-and-icon
     * branch.
     */
    private final int TOOL_WHITE_BG = 100;
    private final int TOOL_BLUE_BG = 200;
    
    /**
     * 显示loading
     */
    @java.lang.Override()
    public void showLoading() {
        // Shows the dialog only while isActivityAlive is true. hideLoading below has no such
        // check.
        if (isActivityAlive()) {
            LoadingDialog.showLoading(this);
        }
    }
    
    /**
     * 隐藏loading
     */
    @java.lang.Override()
    public void hideLoading() {
        LoadingDialog.hideLoading();
    }
    
    // Applies the default arguments whose bits are set in mask.
    public static void setToolbarBack$default(DefaultBaseActivity activity, String title, int bgType, int resId, int colorRes, boolean showBottomLine, int mask, Object marker) {
        // Rejects any non-null marker. The callers in this class always pass null.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setToolbarBack");
        }
        // Each mask bit replaces one argument with its default: 1 gives empty title text, 2 gives
        // TOOL_WHITE_BG, 4 gives the black back icon, 8 gives main_blue, and 0x10 gives a visible
        // bottom line.
        activity.setToolbarBack((mask & 1) != 0 ? "" : title, (mask & 2) != 0 ? activity.TOOL_WHITE_BG : bgType,
                (mask & 4) != 0 ? R.drawable.icon_back_black : resId, (mask & 8) != 0 ? R.color.main_blue : colorRes,
                (mask & 0x10) != 0 ? true : showBottomLine);
    }
    
    /**
     * 设置标题（白色标题栏）
     */
    public final void setToolbarBack(String title) {
        // 0x1E sets every bit except 1, so only the title is kept. The result is a white
        // background, the black back icon, main_blue as colorRes, and a visible bottom line.
        setToolbarBack$default(this, title, 0, 0, 0, false, 0x1E, null);
    }

    /**
     * 设置标题和返回图标
     */
    public final void setToolbarBack(String title, int leftIcon) {
        // 0x1A sets bits 2, 8 and 0x10 but not 4. So leftIcon is passed through as resId, while
        // the background type, colour and bottom line take their defaults.
        setToolbarBack$default(this, title, 0, leftIcon, 0, false, 0x1A, null);
    }

    /**
     * 设置标题
     */
    public final void setToolbarBack(@org.jetbrains.annotations.NotNull()
    java.lang.String title, int bgType, int resId, int colorRes, boolean showBottomLine) {
        TextView titleView = (TextView) findViewById(R.id.bar_center);
        RelativeLayout toolbarLayout = (RelativeLayout) findViewById(R.id.bar_rl);
        ImageView backView = (ImageView) findViewById(R.id.bar_left);
        View lineView = findViewById(R.id.lineView);
        if (bgType == TOOL_WHITE_BG) {
            if (toolbarLayout != null) {
                toolbarLayout.setBackgroundColor(getResources().getColor(R.color.white));
            }
            backView.setImageResource(R.drawable.icon_back_black);
            titleView.setTextColor(getResources().getColor(R.color.color_333));
            AndroidExtKt.setLightStatusBar(this);
        } else if (bgType == TOOL_BLUE_BG) {
            if (toolbarLayout != null) {
                toolbarLayout.setBackgroundColor(getResources().getColor(R.color.main_blue));
            }
            backView.setImageResource(R.drawable.icon_back_white);
            titleView.setTextColor(getResources().getColor(R.color.white));
        } else {
            if (toolbarLayout != null) {
                toolbarLayout.setBackgroundColor(getResources().getColor(colorRes));
            }
            if (backView != null) {
                backView.setImageResource(resId);
            }
        }
        if (showBottomLine) {
            if (lineView != null) {
                lineView.setVisibility(View.VISIBLE);
            }
        } else if (lineView != null) {
            lineView.setVisibility(View.GONE);
        }
        if (backView != null) {
            backView.setOnClickListener(new View.OnClickListener() {
                @java.lang.Override()
                public final void onClick(View view) {
                    // Hides the soft keyboard first, then finishes this activity.
                    AndroidExtKt.hideKeyboard(DefaultBaseActivity.this);
                    DefaultBaseActivity.this.finish();
                }
            });
        }
        if (titleView != null) {
            titleView.setText(title);
        }
    }
    
    /**
     * 判断用户是否登录 未登录跳转到登录页面
     */
    public final boolean checkToLogin() {
        // Returns true after starting the jump to the login route, and false when the user is
        // already logged in. The callback does nothing with the bundle.
        if (!AppConstants.preferences.isLogin()) {
            AppHelperKt.routerJump(DefaultRouterPathKt.getDefaultRouterPath().getLogin(), bundle -> kotlin.Unit.INSTANCE);
            return true;
        }
        return false;
    }
    
    @java.lang.Override()
    public java.lang.Object getRxStyle() {
        return this;
    }
    
    public DefaultBaseActivity() {
        super();
    }
}
