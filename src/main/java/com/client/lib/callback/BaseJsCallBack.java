/*
 * Gives JavaScript callbacks access to an H5 activity through a soft reference. The activity can
 * be cleared at any time, so callers check isActivityAttached or null before use. onUiThread runs
 * work on that activity's UI thread only while it is still reachable.
 */
package com.client.lib.callback;

import com.client.lib.base.BaseH5Acticity;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class BaseJsCallBack <T extends BaseH5Acticity <?, ?>> {
    private java.lang.ref.Reference <T> reference;
    
    public final boolean isActivityAttached() {
        return reference.get() != null;
    }
    
    protected final T getMActivityRef() {
        return reference.get();
    }
    
    public void detachActivity() {
        reference.clear();
    }
    
    /**
     * Does nothing once the activity is gone, so body may never run.
     */
    public void onUiThread(Function0<Unit> body) {
        T mActivityRef = getMActivityRef();
        if (mActivityRef != null) {
            mActivityRef.runOnUiThread(() -> body.invoke());
        }
    }
    
    public BaseJsCallBack(T mActivity) {
        super();
        // 软引用持有Activity，避免泄漏
        reference = new SoftReference<>(mActivity);
    }
}
