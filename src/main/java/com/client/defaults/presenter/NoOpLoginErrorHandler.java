/*
 * Error handler that discards the error text. LoginPresenter passes its single instance for the
 * status request made after login, so failures of that request show nothing on the screen.
 */
package com.client.defaults.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final  class NoOpLoginErrorHandler
  extends Lambda<Unit>
  implements Function1<String, Unit>
{
  public static final  NoOpLoginErrorHandler INSTANCE = new NoOpLoginErrorHandler();
  
  NoOpLoginErrorHandler()
  {
    super(1);
  }
  
  @Override
  public Unit invoke(String error)
  {
    onLoginError(error);
    return Unit.INSTANCE;
  }
  
  public final void onLoginError(String error)
  {
  }
}
