/*
 * Builds the login API call for goRequest. It holds the user name and password given at
 * construction and, when applied to an APIService, returns the Observable from appLogin.
 */
package com.client.defaults.presenter;

import com.client.lib.api.APIService;
import com.client.lib.event.UserInfoBean;

import io.reactivex.Observable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final  class LoginRequest
  extends Lambda<Observable<UserInfoBean>>
  implements Function1<APIService, Observable<UserInfoBean>>
{
  private final String password;
  private final String userName;
  
  LoginRequest(String userName, String password)
  {
    super(1);
    this.userName = userName;
    this.password = password;
  }
  
  @Override
  public Observable<UserInfoBean> invoke(APIService service)
  {
    return requestLogin(service);
  }
  
  public final Observable<UserInfoBean> requestLogin(APIService service)
  {
    // Only the two credentials come from this object. The other arguments are null, plus the fixed
    // value 124 that the defaults form takes.
    return APIService.DefaultImpls.appLogin$default(service, userName, password, null, null, null, null, null, 124, null);
  }
}
