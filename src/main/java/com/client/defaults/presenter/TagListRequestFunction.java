/*
 * A stateless request function for the tag list: given an APIService, it returns getSourceTagList,
 * and the single INSTANCE is reused by every getTags call.
 */
package com.client.defaults.presenter;

import com.client.lib.api.APIService;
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
        // Casts the argument and delegates to the typed overload below.
        return invoke((APIService) o);
    }

    public final Observable<TagListResBean> invoke(APIService it) {
        return it.getSourceTagList();
    }
}
