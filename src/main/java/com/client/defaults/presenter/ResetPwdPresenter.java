/*
 * Drives the reset-password screen, which also handles registration followed by an automatic
 * login. Public methods read fields from the IResetPwdView, build a request bean and hand
 * RequestUtilsKt.goRequest three functions: one that maps an APIService to an Observable, a result
 * handler and a String error handler. The handlers are inner classes so they can reach getView()
 * and the presenter itself. Registration chains into performLogin when the response status is
 * true. A successful login then stores the session before announcing it with a toast and an
 * OnLoginSuccessEvent.
 */
package com.client.defaults.presenter;

import com.client.defaults.event.OnLoginSuccessEvent;
import com.client.defaults.router.DefaultRouterPathKt;
import com.client.defaults.viewInterface.IResetPwdView;
import com.client.lib.application.BaseApplication;
import com.client.lib.base.BasePresenter;
import com.client.lib.data.AppHelperKt;
import com.client.lib.data.RequestUtilsKt;
import com.client.lib.event.RegisterBean;
import com.client.lib.event.ResetPwdBean;
import com.client.lib.event.ResetPwdResBean;
import com.client.lib.event.ResetPwdResErrBean;
import com.client.lib.event.UserInfoBean;
import com.client.lib.event.UserRegisterResBean;
import com.client.lib.settings.AppConstants;
import com.client.lib.util.ActivityStack;
import com.client.lib.util.SharedPreferencesUtils;
import com.client.lib.util.UserStateManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ResetPwdPresenter extends BasePresenter<IResetPwdView> {
    /**
     * Builds the request from the view's user name and new password only; resetPwdByOld adds the
     * old password as a third field.
     */
    public final void resetPwdByCode() {
        requestReset(new ResetPwdBean(getView().getUserName(), getView().getPassword(),
                null, 4, null));
    }

    public final void resetPwdByOld() {
        requestReset(new ResetPwdBean(getView().getUserName(), getView().getPassword(),
              getView().getOldPassword()));
    }

    /**
     * Shared by both reset variants; like every request in this presenter, it passes true as the
     * flag to goRequest.
     */
    private final void requestReset(ResetPwdBean bean) {
        RequestUtilsKt.goRequest(
                this,
                true,
                new ResetPwdRequestFunction(bean),
                new ResetPwdResultHandler(),
                new ResetPwdErrorHandler());
    }

    public final void goRegister(){
        // User name, password and code are read from the view at call time.
        RegisterBean registerBean = new RegisterBean(getView().getUserName(),getView().getPassword(),
                getView().getCode());
        RequestUtilsKt.goRequest(
                this,
                true,
                new RegisterRequestFunction(registerBean),
                new RegisterResultHandler(),
                new RegisterErrorHandler());
    }

    /**
     * Called only after a successful registration; the credentials are also handed to
     * LoginResultHandler so it can store the user name without asking the view again.
     */
    private void performLogin(final String userName, final String password) {
        RequestUtilsKt.goRequest(
                this,
                true,
                new LoginRequestFunction(userName,password),
                new LoginResultHandler(userName,password),
                new LoginErrorHandler());
    }

    private final class ResetPwdResultHandler extends Lambda implements Function1 {
        ResetPwdResultHandler() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            onResult((ResetPwdResBean) o);
            return Unit.INSTANCE;
        }

        /**
         * A false status is shown as an error; a missing err object or message falls back to an
         * empty string rather than passing null to showError.
         */
        public final void onResult(ResetPwdResBean data) {
            if (data.getStatus()) {
                getView().onResetPwdSuccess();
            } else {
                IResetPwdView view = getView();
                ResetPwdResErrBean err = data.getErr();
                String msg;
                if (err == null || (msg = err.getMsg()) == null) {
                    msg = "";
                }
                view.showError(msg);
            }
        }
    }

    private final class ResetPwdErrorHandler extends Lambda implements Function1 {
        ResetPwdErrorHandler() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            onError((String) o);
            return Unit.INSTANCE;
        }

        /**
         * Failures reported by goRequest arrive as a String and are shown as is.
         */
        public final void onError(String error) {
            getView().showError(error);
        }
    }

    private final class RegisterResultHandler extends Lambda implements Function1 {
        RegisterResultHandler() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            onResult((UserRegisterResBean) o);
            return Unit.INSTANCE;
        }

        /**
         * At this point the credentials are read from the view again, not taken from the
         * registration bean.
         */
        public final void onResult(UserRegisterResBean t) {
            if (t.getStatus()) {
                // registration succeeded, log in with the same credentials
                performLogin(getView().getUserName(), getView().getPassword());
            } else {
                getView().showError(t.getErr().getMsg());
            }
        }
    }

    private final class RegisterErrorHandler extends Lambda implements Function1 {
        RegisterErrorHandler() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            onError((String) o);
            return Unit.INSTANCE;
        }

        /**
         * Shows the error text exactly as received.
         */
        public final void onError(String error) {
            getView().showError(error);
        }
    }

    /**
     * Keeps the user name and password from the login request; only userName is used when the
     * result arrives.
     */
    private final class LoginResultHandler extends Lambda implements Function1 {
        final String userName;
        final String password;

        LoginResultHandler(String userName, String password) {
            super(1);
            this.userName = userName;
            this.password = password;
        }

        @Override
        public Object invoke(Object o) {
            onResult((UserInfoBean) o);
            return Unit.INSTANCE;
        }

        /**
         * Each nullable field is written only when present, so a null leaves any earlier stored
         * value under that key in place. The token is stored and IS_LOGIN is set before
         * UserStateManager.onLogin runs and before the success event is posted.
         */
        public final void onResult(UserInfoBean data) {
            if (userName != null) {
                SharedPreferencesUtils.put(BaseApplication.Companion.getAppContext(), "USER_NAME", userName);
            }
            String realName = data.getRealName();
            if (realName != null) {
                SharedPreferencesUtils.put(BaseApplication.Companion.getAppContext(), "REAL_NAME", realName);
            }
            String userId = data.getUserId();
            if (userId != null) {
                SharedPreferencesUtils.put(BaseApplication.Companion.getAppContext(), "USER_ID", userId);
            }
            Boolean isLogin = true;
            SharedPreferencesUtils.put(BaseApplication.Companion.getAppContext(), "IS_LOGIN", isLogin);
            AppConstants.preferences.setToken(data.getAccess_token());
            UserStateManager.INSTANCE.onLogin();
            AppHelperKt.showSuccessToast(ResetPwdPresenter.this, "\u6ce8\u518c\u6210\u529f", "\u5df2\u81ea\u52a8\u4e3a\u60a8\u767b\u5f55");
            AppHelperKt.postEvent(ResetPwdPresenter.this, new OnLoginSuccessEvent());
        }
    }

    private final class LoginErrorHandler extends Lambda implements Function1 {
        LoginErrorHandler() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            onError((String) o);
            return Unit.INSTANCE;
        }

        /**
         * The error text is ignored: the user gets a fixed toast, every activity on ActivityStack
         * is finished, and the app routes to the login path with a bundle callback that adds
         * nothing.
         */
        public final void onError(String it) {
            AppHelperKt.showToast(ResetPwdPresenter.this,
                    "\u81ea\u52a8\u767b\u5f55\u5931\u8d25\uff0c\u8bf7\u624b\u52a8\u767b\u5f55");
            ActivityStack.getInstance().finishAll();
            AppHelperKt.routerJump(DefaultRouterPathKt.getDefaultRouterPath().getLogin(), bundle -> Unit.INSTANCE);
        }
    }
}
