package com.zenrofen.several.model.rxbus;

public enum ThreadMode {
    /** The subscriber method runs on the main thread. */
    MAIN
}
