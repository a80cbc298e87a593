/*
 * Handles phone-number login by verification code: each method reads the phone and code from the
 * view, passes RequestUtilsKt.request a lambda that builds the API call plus success and error
 * callbacks, and reports results back to the view. goIndentify logs in with the code, stores the
 * user id, login flag and token, and then chains into getUserInfo, which caches profile fields and
 * finally calls onLoginSuccess. codeLogin only verifies a code, while sendCode and sendRegiserCode
 * request a code from two different endpoints. Some methods capture phone and code before the
 * request; others read them from the view inside callbacks.
 */
package com.client.defaults.presenter;

import com.client.defaults.viewInterface.IIndentifyView;
import com.client.lib.api.APIService;
import com.client.lib.application.BaseApplication;
import com.client.lib.base.BasePresenter;
import com.client.lib.data.AppHelperKt;
import com.client.lib.data.RequestUtilsKt;
import com.client.lib.event.BaseStatusResBean;
import com.client.lib.event.CodeRegisterBean;
import com.client.lib.event.CodeVerifyDTO;
import com.client.lib.event.IndentifyCodeBean;
import com.client.lib.event.IndentifyRequestBodyBean;
import com.client.lib.event.UserInfoBean;
import com.client.lib.event.UserInfoResBean;
import com.client.lib.settings.AppConstants;
import com.client.lib.util.SharedPreferencesUtils;
import com.client.lib.util.UMengUtils;
import com.client.lib.util.UserStateManager;
import kotlin.Unit;

/**
 * Holds no fields; all state lives in the view, SharedPreferencesUtils and
 * AppConstants.preferences.
 */
public final class IndentifyPresenter extends BasePresenter<IIndentifyView> {


    /**
     * 校验验证码登录
     */
    public final void codeLogin() {
        // Captured once, so the values passed to onLoginSuccess are the ones sent, even if the
        // view changes while the request runs.
        String phone = getView().getPhone();
        String code = getView().getCode();

        // Nothing from the returned UserInfoBean is stored, so no session or token is saved here,
        // unlike goIndentify.
        RequestUtilsKt.request(this, true, (APIService service) -> service.verifyIndentifyCode(
                AppHelperKt.getRequestJson(new CodeVerifyDTO(code, phone, null, 4, null))
        ), (UserInfoBean data) -> {
            // 验证成功旧跳转界面
            getView().onLoginSuccess(code, phone);
            return Unit.INSTANCE;
        }, (String it) -> {
            getView().showError(it);
            return Unit.INSTANCE;
        });
    }

    /**
     * 验证码登录
     */
    public final void goIndentify() {
        // Phone and code are read from the view when the service lambda runs, not captured
        // beforehand.
        RequestUtilsKt.request(this, true, (APIService service) ->
                APIService.DefaultImpls.appLoginSms$default(service, getView().getPhone(), getView().getCode(),
                        null, null, null, null, null, null, 252, null)
        , (UserInfoBean data) -> {
            String userId = data.getUserId();
            // A null id is skipped, so any USER_ID already stored is left unchanged.
            if (userId != null) {
                SharedPreferencesUtils.put(BaseApplication.Companion.getAppContext(), "USER_ID", userId);
            }
            SharedPreferencesUtils.put(BaseApplication.Companion.getAppContext(), "IS_LOGIN", true);
            AppConstants.preferences.setOverVerifyed(false);
            AppConstants.preferences.setUserToken(data.getAccess_token());
            UserStateManager.INSTANCE.onLogin();

            // The alias is set up again in getUserInfo once the user info bean has been saved.
            UMengUtils.INSTANCE.initAlias();

            // 重新注册UMengID
            RequestUtilsKt.request(this, false, (APIService service) ->
                    APIService.DefaultImpls.registUmeng$default(service, null, null, null, null, 15, null),
                    (BaseStatusResBean it) -> Unit.INSTANCE,
                    (String it) -> {
                        return Unit.INSTANCE;
                    });

            // The view is not notified here; getUserInfo calls onLoginSuccess after its own
            // request, or showError if that request fails.
            getUserInfo();
            return Unit.INSTANCE;
        }, (String it) -> {
            // The message passed to this callback is replaced with fixed text, unlike the other
            // error callbacks.
            getView().showError("登录失败！");
            return Unit.INSTANCE;
        });
    }

    /**
     * 请求用户信息
     */
    private void getUserInfo() {
        RequestUtilsKt.request(this, false, (APIService service) -> service.getUserInfo(
                AppConstants.preferences.getUserId())
        , (UserInfoResBean data) -> {
            // A false status skips all caching, but onLoginSuccess is still called below.
            if (data.getStatus()) {
                UserInfoBean userInfo = data.getData().getUserInfo();
                // USER_NAME comes from the phone in the view, not from the server response.
                String phone = getView().getPhone();
                if (phone != null) {
                    SharedPreferencesUtils.put(BaseApplication.Companion.getAppContext(), "USER_NAME", phone);
                }
                String realName = userInfo.getRealName();
                if (realName != null) {
                    SharedPreferencesUtils.put(BaseApplication.Companion.getAppContext(), "REAL_NAME", realName);
                }
                String headImgUrl = userInfo.getHeadImgUrl();
                if (headImgUrl != null) {
                    SharedPreferencesUtils.put(BaseApplication.Companion.getAppContext(), "HEAD_IMG_URL", headImgUrl);
                }
                // The bean's userName and userId are overwritten before saving, so the stored bean
                // holds the phone and the id from preferences.
                userInfo.setUserName(getView().getPhone());
                userInfo.setUserId(AppConstants.preferences.getUserId());
                AppConstants.preferences.setUserInfoBean(userInfo);
                UMengUtils.INSTANCE.initAlias();
            }
            // as the password login does, the login goes on when the user info cannot be read
            getView().onLoginSuccess(getView().getCode(), getView().getPhone());
            return Unit.INSTANCE;
        }, (String str) -> {
            // Login state and token were already saved by goIndentify, but onLoginSuccess is not
            // called on this path.
            getView().showError(str);
            return Unit.INSTANCE;
        });
    }



    /**
     * 发送验证码
     */
    public final void sendCode() {
        String phone = getView().getPhone();
        RequestUtilsKt.request(this, true, (APIService service) -> {
            return service.sendIndentifyCode(
                    AppHelperKt.getRequestJson(new IndentifyRequestBodyBean(phone, null, 2, null))
            );
        }, (IndentifyCodeBean data) -> {
            // A false status gets a fixed toast, while a request error shows its own message, both
            // as toasts rather than showError.
            if (data.getStatus()) {
                getView().onSendCodeSuccess();
            } else {
                getView().showToast("验证码发送失败");
            }
            return Unit.INSTANCE;
        }, (String it) -> {
            getView().showToast(it);
            return Unit.INSTANCE;
        });
    }
    /**
     * 发送验证码
     */
    public final void sendRegiserCode() {
        // Same flow as sendCode, but calls the register-code endpoint with a body built from the
        // phone alone.
        String phone = getView().getPhone();
        RequestUtilsKt.request(this, true, (APIService service) -> {
            return service.sendCustomerRegisterCode(
                    AppHelperKt.getRequestJson(new CodeRegisterBean(phone))
            );
        }, (IndentifyCodeBean data) -> {
            if (data.getStatus()) {
                getView().onSendCodeSuccess();
            } else {
                getView().showToast("验证码发送失败");
            }
            return Unit.INSTANCE;
        }, (String it) -> {
            getView().showToast(it);
            return Unit.INSTANCE;
        });
    }
}
