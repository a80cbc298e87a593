/*
 * Plain and titled success message prompts that the hosting app implements.
 */
package com.client.lib.view;

/**
 * 应用提供的提示框
 */
public interface IToast {

    void show(String text);

    void showSuccess(String title, String text);
}
