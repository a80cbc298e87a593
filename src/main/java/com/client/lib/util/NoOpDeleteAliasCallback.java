/*
 * A shared callback passed to deleteAlias that discards the result flag and the message it
 * receives.
 */
package com.client.lib.util;

import com.umeng.message.UTrack;

final class NoOpDeleteAliasCallback implements UTrack.ICallBack {
    public static final NoOpDeleteAliasCallback instance = new NoOpDeleteAliasCallback();

    @Override
    public final void onMessage(boolean isSuccess, String message) {}
}
