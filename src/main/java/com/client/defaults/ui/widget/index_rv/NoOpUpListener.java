/*
 * Serves as the index bar's default touch-release listener and does nothing but check that the bar
 * is non-null; Kotlin's Intrinsics throws if it is null.
 */
package com.client.defaults.ui.widget.index_rv;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class NoOpUpListener extends Lambda<Unit> implements Function1<BaseIndexBar, Unit> {
   public static final NoOpUpListener INSTANCE = new NoOpUpListener();

   NoOpUpListener() {
      super(1);
   }

   @Override
   public Unit invoke(BaseIndexBar $receiver) {
      invokeOn($receiver);
      return Unit.INSTANCE;
   }

   public final void invokeOn(BaseIndexBar $receiver) {
      Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
   }
}
