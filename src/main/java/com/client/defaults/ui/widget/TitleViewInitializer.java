package com.client.defaults.ui.widget;

import android.content.Context;
import android.widget.TextView;

import kotlin.jvm.internal.Lambda;
import kotlin.Metadata;

@Metadata(mv={1, 1, 11}, d1={"\u0000\b\n\u0000\n\u0002\u0018\u0002\n\u0000\u0010\u0000\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002"}, d2={"<anonymous>", "Landroid/widget/TextView;", "invoke"})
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
