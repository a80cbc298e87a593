package com.client.defaults.ui.widget;

import android.content.Context;
import android.widget.TextView;

import kotlin.jvm.internal.Lambda;

final class TitleViewInitializer
extends Lambda
implements kotlin.jvm.functions.Function0 {
    final Context context;

    TitleViewInitializer(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public Object invoke() {
        return this.createTextView();
    }

    public final TextView createTextView() {
        return new TextView(this.context);
    }
}
