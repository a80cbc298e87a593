package com.client.defaults.presenter;

import com.client.lib.api.ApiService;
import com.client.lib.event.TagListResBean;

import io.reactivex.Observable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class TagListRequestFunction extends Lambda implements Function1 {
    public static final TagListRequestFunction INSTANCE = new TagListRequestFunction();

    TagListRequestFunction() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        return invoke((ApiService) o);
    }

    public final Observable<TagListResBean> invoke(ApiService it) {
        return it.getSourceTagList();
    }
}
