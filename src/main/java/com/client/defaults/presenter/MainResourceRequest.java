/*
 * Request function for the main resource list. Its shared stateless instance reads the current
 * location and selected city from UserSettings each time it is applied. The values sent are
 * therefore those present when the request runs.
 */
package com.client.defaults.presenter;

import com.client.lib.api.APIService;
import com.client.lib.event.MainResourceResBean;
import com.client.lib.settings.UserSettings;

import io.reactivex.Observable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final  class MainResourceRequest
  extends Lambda<Observable<MainResourceResBean>>
  implements Function1<APIService, Observable<MainResourceResBean>>
{
  public static final  MainResourceRequest INSTANCE = new MainResourceRequest();
  
  MainResourceRequest()
  {
    super(1);
  }
  
  @Override
  public Observable<MainResourceResBean> invoke(APIService service)
  {
    return requestMainResource(service);
  }
  
  public final Observable<MainResourceResBean> requestMainResource(APIService service)
  {
    // Latitude and longitude come from two separate getLocation calls. The trailing 0 and null go
    // to the defaults form.
    return APIService.DefaultImpls.getMainSourceList$default(service, UserSettings.INSTANCE.getLocation().getLat(),
        UserSettings.INSTANCE.getLocation().getLon(), UserSettings.INSTANCE.getSelectedCity().getCode(), 0, null);
  }
}
