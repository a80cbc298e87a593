package com.client.defaults.ui.widget;

import c.e.b.k;
import c.m;
import c.x;

@m(ud={1, 1, 11}, ue={"\u0000\b\n\u0000\n\u0002\u0010\u0002\n\u0000\u0010\u0000\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002"}, uf={"<anonymous>", "", "invoke"})
final class EmptyClickAction
extends k
implements c.e.a.a_2 {
    public static final EmptyClickAction instance;

    EmptyClickAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        this.invokeVoid();
        return x.aiN;
    }

    public final void invokeVoid() {
    }

    static {
        instance = new EmptyClickAction();
    }
}
