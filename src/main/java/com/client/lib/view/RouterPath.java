package com.client.lib.view;

/**
 * 应用提供的路由路径
 */
public interface RouterPath {

    /** 登录页 */
    String getLogin();
}
