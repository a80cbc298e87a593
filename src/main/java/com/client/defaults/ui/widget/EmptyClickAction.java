package com.client.defaults.ui.widget;

import kotlin.jvm.internal.Lambda;
import kotlin.Metadata;
import kotlin.Unit;

@Metadata(mv={1, 1, 11}, d1={"\u0000\b\n\u0000\n\u0002\u0010\u0002\n\u0000\u0010\u0000\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002"}, d2={"<anonymous>", "", "invoke"})
final class EmptyClickAction
extends Lambda
implements kotlin.jvm.functions.Function0 {
    public static final EmptyClickAction instance;

    EmptyClickAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        this.invokeVoid();
        return Unit.INSTANCE;
    }

    public final void invokeVoid() {
    }

    static {
        instance = new EmptyClickAction();
    }
}
