/*
 * Serves as the index bar's default selection listener and does nothing. It checks only that the
 * bar and the tag are non-null; Kotlin's Intrinsics throws if either is null.
 */
package com.client.defaults.ui.widget.index_rv;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class NoOpSelectListener extends Lambda<Unit> implements Function3<BaseIndexBar, Integer, String, Unit> {
   public static final NoOpSelectListener INSTANCE = new NoOpSelectListener();

   NoOpSelectListener() {
      super(3);
   }

   @Override
   public Unit invoke(BaseIndexBar $receiver, Integer position, String tag) {
      // Unboxes position, so a null Integer would throw a NullPointerException here.
      invoke($receiver, position.intValue(), tag);
      return Unit.INSTANCE;
   }

   public final void invoke(BaseIndexBar $receiver, int position, String tag) {
      Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
      Intrinsics.checkParameterIsNotNull(tag, "tag");
   }
}
