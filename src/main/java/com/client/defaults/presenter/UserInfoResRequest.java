/*
 * Stateless request function for the user-info call. Each time it is applied, it reads the current
 * user id from UserSettings, passes it to getUserInfo and returns that Observable for goRequest to
 * run.
 */
package com.client.defaults.presenter;

import com.client.lib.api.APIService;
import com.client.lib.event.UserInfoResBean;
import com.client.lib.settings.UserSettings;

import io.reactivex.Observable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final  class UserInfoResRequest
  extends Lambda<Observable<UserInfoResBean>>
  implements Function1<APIService, Observable<UserInfoResBean>>
{
  public static final  UserInfoResRequest INSTANCE = new UserInfoResRequest();
  
  UserInfoResRequest()
  {
    super(1);
  }
  
  @Override
  public Observable<UserInfoResBean> invoke(APIService service)
  {
    return requestUserInfoRes(service);
  }
  
  public final Observable<UserInfoResBean> requestUserInfoRes(APIService service)
  {
    // The id is read when the request runs, not when the instance is created, so it reflects
    // whatever UserSettings holds at that moment.
    return service.getUserInfo(UserSettings.INSTANCE.getUserId());
  }
}
