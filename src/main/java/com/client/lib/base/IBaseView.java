package com.client.lib.base;

/**
 * 基类（V层）
 */
public interface IBaseView {

    void showLoading();

    void hideLoading();

    /**
     * 绑定请求生命周期的 Activity 或 Fragment
     */
    Object getRxStyle();
}
