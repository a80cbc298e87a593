package org.greenrobot.eventbus.a;

import org.greenrobot.eventbus.l;

public interface a_2 {
    l[] acE();

    Class<?> acD();

    /**
     * Returns a value of this same interface type, so instances can link onward.
     */
    a_2 acF();
}
