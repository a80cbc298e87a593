/*
 * Stateless shared callback, passed by MessageListPresenter.readMsg just before
 * MarkReadFailureCallback, that ignores the response bean and its status and writes a fixed "read
 * msg success" line through Logs.error.
 */
package com.client.defaults.presenter;

import com.client.lib.event.BaseStatusResBean;
import com.client.lib.util.Logs;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class MarkReadSuccessCallback extends Lambda<Unit> implements Function1<BaseStatusResBean, Unit> {
    /**
     * One instance serves every readMsg call, which works because the class holds no state.
     */
    public static final MarkReadSuccessCallback INSTANCE = new MarkReadSuccessCallback();

    MarkReadSuccessCallback() {
        super(1);
    }

    @Override
    public Unit invoke(BaseStatusResBean it) {
        logReadSuccess(it);
        return Unit.INSTANCE;
    }

    public final void logReadSuccess(BaseStatusResBean it) {
        Logs.error("read msg success", "readMsg");
    }
}
