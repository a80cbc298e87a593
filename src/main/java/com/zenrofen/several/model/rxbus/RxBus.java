/*
 * Routes posted objects to the annotated methods of registered objects. register builds one
 * filtered RxJava subscription per matching method, post pushes into a shared serialized subject,
 * and unregister disposes that subscriber's group. Delivery goes by instance type, so a method
 * taking a supertype also gets its subclasses' events.
 */
package com.zenrofen.several.model.rxbus;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * An event bus on an RxJava subject: each {@link Subscribe} method of a registered object receives the posted events
 * of its parameter's type.
 */
public class RxBus {
    private static final RxBus DEFAULT = new RxBus();

    /**
     * Serialized so that post can be called from several threads at once without breaking the
     * subject's single-caller rule.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();
    private final Map<Object, CompositeDisposable> subscriptions = new HashMap<>();

    public static RxBus getDefault() {
        return DEFAULT;
    }

    public synchronized boolean isRegistered(Object subscriber) {
        return subscriptions.containsKey(subscriber);
    }

    public synchronized void register(final Object subscriber) {
        CompositeDisposable disposables = new CompositeDisposable();
        // getDeclaredMethods sees only the subscriber's own class, so @Subscribe methods inherited
        // from a superclass are not registered.
        for (final Method method : subscriber.getClass().getDeclaredMethods()) {
            if (method.getAnnotation(Subscribe.class) == null || method.getParameterTypes().length != 1) {
                continue;
            }
            // ThreadMode has MAIN only: every delivery goes to the main thread.
            final Class<?> eventType = method.getParameterTypes()[0];
            method.setAccessible(true);
            disposables.add(bus.filter(new Predicate<Object>() {
                @Override
                public boolean test(Object event) {
                    // isInstance also matches subclasses, e.g. a method taking Object receives
                    // every event.
                    return eventType.isInstance(event);
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object event) throws Exception {
                    method.invoke(subscriber, event);
                }
            }));
        }
        subscriptions.put(subscriber, disposables);
    }

    public synchronized void unregister(Object subscriber) {
        CompositeDisposable disposables = subscriptions.remove(subscriber);
        if (disposables != null) {
            disposables.dispose();
        }
    }

    /**
     * Not synchronized. Events posted before a register are not replayed, as a PublishSubject
     * keeps none.
     */
    public void post(Object event) {
        bus.onNext(event);
    }
}
