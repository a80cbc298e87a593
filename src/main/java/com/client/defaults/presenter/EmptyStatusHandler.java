/*
 * Success callback for the status request that LoginPresenter sends after login. Its single
 * stateless instance takes the BaseStatusResBean result and ignores it.
 */
package com.client.defaults.presenter;

import com.client.lib.event.BaseStatusResBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final  class EmptyStatusHandler
  extends Lambda<Unit>
  implements Function1<BaseStatusResBean, Unit>
{
  public static final  EmptyStatusHandler INSTANCE = new EmptyStatusHandler();
  
  EmptyStatusHandler()
  {
    // The arity of 1 matches Function1's single parameter.
    super(1);
  }
  
  @Override
  public Unit invoke(BaseStatusResBean result)
  {
    onStatusResult(result);
    return Unit.INSTANCE;
  }
  
  /**
   * This method does nothing, so the status response is discarded.
   */
  public final void onStatusResult(BaseStatusResBean result)
  {
  }
}
