package org.greenrobot.eventbus.a;

import org.greenrobot.eventbus.SubscriberMethod;

public interface a_2 {
    SubscriberMethod[] acE();

    Class<?> acD();

    /**
     * Returns a value of this same interface type, so instances can link onward.
     */
    a_2 acF();
}
