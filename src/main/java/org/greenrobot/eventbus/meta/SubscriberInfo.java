/*
 * Describes a subscriber class: its subscriber methods, the class itself, and a linked further
 * SubscriberInfo.
 */
package org.greenrobot.eventbus.meta;

import org.greenrobot.eventbus.SubscriberMethod;

public interface SubscriberInfo {
    SubscriberMethod[] getSubscriberMethods();

    Class<?> getSubscriberClass();

    SubscriberInfo getSuperSubscriberInfo();
}
