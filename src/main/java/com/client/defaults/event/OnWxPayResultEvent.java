/*
 * An immutable holder for one int result code, set in the constructor and read back through
 * getResultCode.
 */
package com.client.defaults.event;

/**
 * 微信支付结果事件：resultCode为微信返回的errCode（0成功，-1失败，-2取消）
 */
public final class OnWxPayResultEvent {
    private final int resultCode;

    public OnWxPayResultEvent(int resultCode) {
        this.resultCode = resultCode;
    }

    public final int getResultCode() {
        return resultCode;
    }
}
