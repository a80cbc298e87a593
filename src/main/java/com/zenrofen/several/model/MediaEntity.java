/*
 * Immutable picked-image record holding one local path, built through a one-field builder; it is
 * Serializable, so it can be put in intent extras.
 */
package com.zenrofen.several.model;

import java.io.Serializable;

/**
 * One picked or photographed image, by its local file path.
 */
public class MediaEntity implements Serializable {
    private final String localPath;

    private MediaEntity(Builder builder) {
        localPath = builder.localPath;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getLocalPath() {
        return localPath;
    }

    public static final class Builder {
        private String localPath;

        private Builder() {
        }

        public Builder localPath(String localPath) {
            this.localPath = localPath;
            return this;
        }

        /**
         * build does not check the path; if it was never set, getLocalPath returns null.
         */
        public MediaEntity build() {
            return new MediaEntity(this);
        }
    }
}
