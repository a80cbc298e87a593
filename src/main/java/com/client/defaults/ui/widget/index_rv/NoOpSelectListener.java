package com.client.defaults.ui.widget.index_rv;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata(
   mv = {1, 1, 11},
   d1 = {"\u0000\u0018\n\u0000\n\u0002\u0010\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\b\n\u0000\n\u0002\u0010\u000e\n\u0000\u0010\u0000\u001a\u00020\u0001*\u00020\u00022\u0006\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u0006H\n¢\u0006\u0002\b\u0007"},
   d2 = {"<anonymous>", "", "Lcom/client/defaults/ui/widget/index_rv/BaseIndexBar;", "position", "", "tag", "", "invoke"}
)
final class NoOpSelectListener extends Lambda<Unit> implements Function3<BaseIndexBar, Integer, String, Unit> {
   public static final NoOpSelectListener INSTANCE = new NoOpSelectListener();

   NoOpSelectListener() {
      super(3);
   }

   @Override
   public Unit invoke(BaseIndexBar $receiver, Integer position, String tag) {
      invoke($receiver, position.intValue(), tag);
      return Unit.INSTANCE;
   }

   public final void invoke(BaseIndexBar $receiver, int position, String tag) {
      Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
      Intrinsics.checkParameterIsNotNull(tag, "tag");
   }
}
