/*
 * Lets a subscriber request n more items or cancel.
 */
package org.reactivestreams;

public interface Subscription {
    public void request(long n);
    public void cancel();
}
