package com.client.defaults.event;

/**
 * 登录成功事件
 */
public final class OnLoginSuccessEvent {
}
