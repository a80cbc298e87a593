package com.zenrofen.several.model;

/**
 * An event sent over RxBus; what says which one.
 */
public class EventEntity {
    /** The card photo was accepted: the camera screen closes. */
    public static final int WHAT_CLOSE_CAMERA = 2771;

    private final int what;

    public EventEntity(int what) {
        this.what = what;
    }

    public int getWhat() {
        return what;
    }
}
