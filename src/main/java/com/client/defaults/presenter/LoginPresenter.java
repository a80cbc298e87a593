/*
 * Runs the login screen. login reads the credentials from the view and sends a LoginRequest
 * through goRequest. On success it stores the returned profile and access token, then starts two
 * more requests. The user-info request ends the flow by calling onLoginSuccess on the view, while
 * both handlers of the status request do nothing. Callbacks are local classes that call
 * requireView when a response arrives, not when the request starts.
 */
package com.client.defaults.presenter;

import com.client.defaults.viewInterface.ILoginView;
import com.client.lib.application.BaseApplication;
import com.client.lib.base.BasePresenter;
import com.client.lib.data.RequestUtilsKt;
import com.client.lib.event.UserInfoBean;
import com.client.lib.event.UserInfoResBean;
import com.client.lib.settings.UserSettings;
import com.client.lib.util.SharedPreferencesUtils;
import com.client.lib.util.UMengUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LoginPresenter
  extends BasePresenter<ILoginView>
{
  public final void login()
  {
    // The credentials are read once here and captured by the callbacks, so later edits in the view
    // do not change this login.
    final String userName = requireView().getUserName();
    final String password = requireView().getPassword();
    
    final class LoginSuccessCallback
      extends Lambda<Unit>
      implements Function1<UserInfoBean, Unit>
    {
      LoginSuccessCallback()
      {
        super(1);
      }
      
      @Override
      public Unit invoke(UserInfoBean data)
      {
        handleLoginData(data);
        return Unit.INSTANCE;
      }
      
      // Stores the user name and profile, then loads the full user info and registers for push
      public final void handleLoginData(UserInfoBean data)
      {
        // Each value is written only when it is non-null. A null field leaves any value stored
        // earlier under that key as it was.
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
        String headImgUrl = data.getHeadImgUrl();
        if (headImgUrl != null) {
          SharedPreferencesUtils.put(BaseApplication.Companion.getAppContext(), "HEAD_IMG_URL", headImgUrl);
        }
        Boolean isLogin = true;
        SharedPreferencesUtils.put(BaseApplication.Companion.getAppContext(), "IS_LOGIN", isLogin);
        UserSettings.INSTANCE.setNeedLogin(false);
        // The access token is set before fetchUserInfo and the status request below are issued.
        UserSettings.INSTANCE.setAccessToken(data.getAccess_token());
        UMengUtils.INSTANCE.initAlias();
        fetchUserInfo();
        // Like the user-info request, this passes false as the second argument, while the login
        // call passes true. Both outcomes of this request are ignored.
        RequestUtilsKt.goRequest(LoginPresenter.this, false, StatusRequest.INSTANCE, EmptyStatusHandler.INSTANCE, NoOpLoginErrorHandler.INSTANCE);
      }
    }
    
    final class LoginErrorCallback
      extends Lambda<Unit>
      implements Function1<String, Unit>
    {
      LoginErrorCallback()
      {
        super(1);
      }
      
      @Override
      public Unit invoke(String error)
      {
        onError(error);
        return Unit.INSTANCE;
      }
      
      public final void onError(String error)
      {
        // The error text goes straight to the view. Nothing is stored on this path.
        requireView().showError(error);
      }
    }
    
    RequestUtilsKt.goRequest(this, true, new LoginRequest(userName, password), new LoginSuccessCallback(), new LoginErrorCallback());
  }
  
  private final void fetchUserInfo()
  {
    final class UserInfoResCallback
      extends Lambda<Unit>
      implements Function1<UserInfoResBean, Unit>
    {
      UserInfoResCallback()
      {
        super(1);
      }
      
      @Override
      public Unit invoke(UserInfoResBean data)
      {
        onUserInfo(data);
        return Unit.INSTANCE;
      }
      
      public final void onUserInfo(UserInfoResBean data)
      {
        // User info is saved only when the status is true, but onLoginSuccess is called either
        // way. If the request errors instead, the no-op handler runs and onLoginSuccess is not
        // reached.
        if (data.getStatus()) {
          UserSettings.INSTANCE.setUserInfo(data.getData().getUserInfo());
        }
        requireView().onLoginSuccess();
      }
    }
    
    RequestUtilsKt.goRequest(this, false, UserInfoResRequest.INSTANCE, new UserInfoResCallback(), NoOpUserInfoErrorHandler.INSTANCE);
  }
}
