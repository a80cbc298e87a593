/*
 * A shared callback passed to setAlias that ignores the success flag and the message it receives.
 */
package com.client.lib.util;

import com.umeng.message.UTrack;

final class NoOpAliasCallback implements UTrack.ICallBack {
    public static final NoOpAliasCallback instance = new NoOpAliasCallback();

    @Override
    public final void onMessage(boolean isSuccess, String message) {}
}
