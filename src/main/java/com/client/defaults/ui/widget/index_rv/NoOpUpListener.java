package com.client.defaults.ui.widget.index_rv;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata(
   mv = {1, 1, 11},
   d1 = {"\u0000\f\n\u0000\n\u0002\u0010\u0002\n\u0002\u0018\u0002\n\u0000\u0010\u0000\u001a\u00020\u0001*\u00020\u0002H\n¢\u0006\u0002\b\u0003"},
   d2 = {"<anonymous>", "", "Lcom/client/defaults/ui/widget/index_rv/BaseIndexBar;", "invoke"}
)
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
