package com.client.defaults.ui.widget;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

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
