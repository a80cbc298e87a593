package org.greenrobot.eventbus.a;

public interface b_2 {
    /**
     * Takes the subscriber's class and yields an a_2 for it.
     */
    a_2 au(Class<?> subscriberClass);
}
