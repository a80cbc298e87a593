package org.greenrobot.eventbus.meta;

public interface SubscriberInfoIndex {
    /**
     * Takes the subscriber's class and yields a SubscriberInfo for it.
     */
    SubscriberInfo getSubscriberInfo(Class<?> subscriberClass);
}
