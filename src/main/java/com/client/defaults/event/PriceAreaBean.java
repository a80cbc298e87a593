/*
 * An immutable minimum and maximum rent pair; the constructor stores both values as given and does
 * not reorder or check them.
 */
package com.client.defaults.event;

/**
 * 租金范围，0 表示该端不限
 */
public final class PriceAreaBean {

    private final int minPrice;
    private final int maxPrice;

    public PriceAreaBean() {
        // The no-argument form is the same as new PriceAreaBean(0, 0), so neither end is limited.
        this(0, 0);
    }

    public PriceAreaBean(int minPrice, int maxPrice) {
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
    }

    public int getMinPrice() {
        return minPrice;
    }

    public int getMaxPrice() {
        return maxPrice;
    }
}
