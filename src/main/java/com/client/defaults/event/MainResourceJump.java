/*
 * An immutable event that carries one rent type string; the class only stores it and returns it.
 */
package com.client.defaults.event;

/**
 * 首页跳转到房源页，type为出租方式（entireRent / subletRent）
 */
public final class MainResourceJump {

    private final String type;

    public MainResourceJump(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
