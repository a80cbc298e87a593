/*
 * Stateless shared callback, given as the last callback to goRequest in
 * MessageListPresenter.readMsg, that ignores the string it receives and only writes a fixed "read
 * msg fail" line through Logs.error.
 */
package com.client.defaults.presenter;

import com.client.lib.util.Logs;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class MarkReadFailureCallback extends Lambda<Unit> implements Function1<String, Unit> {
    public static final MarkReadFailureCallback INSTANCE = new MarkReadFailureCallback();

    MarkReadFailureCallback() {
        super(1);
    }

    @Override
    public Unit invoke(String it) {
        logReadFail(it);
        return Unit.INSTANCE;
    }

    public final void logReadFail(String it) {
        Logs.error("read msg fail", "readMsg");
    }
}
