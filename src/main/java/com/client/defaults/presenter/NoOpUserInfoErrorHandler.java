/*
 * Error handler that discards the message. It is used for the user-info request after login, so a
 * failure there leaves the view without the onLoginSuccess call from that request.
 */
package com.client.defaults.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final  class NoOpUserInfoErrorHandler
  extends Lambda<Unit>
  implements Function1<String, Unit>
{
  public static final  NoOpUserInfoErrorHandler INSTANCE = new NoOpUserInfoErrorHandler();
  
  NoOpUserInfoErrorHandler()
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
  }
}
