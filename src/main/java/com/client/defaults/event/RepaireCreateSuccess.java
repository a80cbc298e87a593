package com.client.defaults.event;

/**
 * 维修创建成功事件
 */
public final class RepaireCreateSuccess {
}
