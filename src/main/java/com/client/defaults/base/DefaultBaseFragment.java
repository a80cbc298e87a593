/*
 * Fragment version of the activity base. It shows and hides the shared LoadingDialog in its host
 * activity, logging each change, and offers the same login check.
 */
package com.client.defaults.base;

import com.client.defaults.router.DefaultRouterPathKt;
import com.client.defaults.ui.widget.LoadingDialog;
import com.client.lib.data.AppHelperKt;
import com.client.lib.settings.AppConstants;
import com.client.lib.util.Logs;

public abstract class DefaultBaseFragment<V extends com.client.lib.base.IBaseView, T extends com.client.lib.base.BasePresenter<V>> extends com.client.lib.base.BaseFragment<V, T> implements com.client.lib.base.IBaseView {
    
    /**
     * 判断用户是否登录 未登录跳转到登录页面
     */
    public final boolean checkToLogin() {
        if (!AppConstants.preferences.isLogin()) {
            // Returns true after opening the login route, and false when the user is already
            // logged in.
            AppHelperKt.routerJump(DefaultRouterPathKt.getDefaultRouterPath().getLogin(), bundle -> kotlin.Unit.INSTANCE);
            return true;
        }
        return false;
    }
    
    public final boolean isActivityAlive() {
        // False when the fragment has no activity or the host activity is finishing or destroyed.
        // showLoading relies on this check.
        return getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed();
    }
    
    /**
     * 显示loading
     */
    @java.lang.Override()
    public void showLoading() {
        if (!isActivityAlive()) {
            return;
        }
        LoadingDialog.showLoading(getActivity());
        Logs.log$default("loading show!", null, 2, null);
    }
    
    /**
     * 关闭loading
     */
    @java.lang.Override()
    public void hideLoading() {
        // Unlike showLoading, this runs even when the host activity is gone.
        LoadingDialog.hideLoading();
        Logs.log$default("loading hide!", null, 2, null);
    }
    
    /**
     * 布局创建后才使用（initViews 之后）
     */
    @android.support.annotation.NonNull
    @java.lang.Override()
    public android.view.View getView() {
        return super.getView();
    }
    
    public DefaultBaseFragment() {
        super();
    }
}
