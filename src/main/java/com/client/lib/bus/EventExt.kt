/*
 * Posts any object as an event on EventBus's default bus.
 */
package com.client.lib.bus

import org.greenrobot.eventbus.EventBus

/**
 * 发送自身
 */
fun Any.postSelfEvent() {
    EventBus.getDefault().post(this)
}
