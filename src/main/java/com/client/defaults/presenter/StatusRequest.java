/*
 * Stateless request function for the registUmeng call made after login. Applying it to an
 * APIService returns that Observable, and EmptyStatusHandler discards its result.
 */
package com.client.defaults.presenter;

import com.client.lib.api.APIService;
import com.client.lib.event.BaseStatusResBean;

import io.reactivex.Observable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final  class StatusRequest
  extends Lambda<Observable<BaseStatusResBean>>
  implements Function1<APIService, Observable<BaseStatusResBean>>
{
  public static final  StatusRequest INSTANCE = new StatusRequest();
  
  StatusRequest()
  {
    super(1);
  }
  
  @Override
  public Observable<BaseStatusResBean> invoke(APIService service)
  {
    return requestStatus(service);
  }
  
  public final Observable<BaseStatusResBean> requestStatus(APIService service)
  {
    // No value is supplied from this code. The four arguments are all null, with the fixed value
    // 15 for the defaults form.
    return APIService.DefaultImpls.registUmeng$default(service, null, null, null, null, 15, null);
  }
}
