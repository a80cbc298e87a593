/*
 * Declares no fields or methods; an instance carries only its type.
 */
package com.client.lib.event;

public final class OnReceivePushMsgEvent {
}
