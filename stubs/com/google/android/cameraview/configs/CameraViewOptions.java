// Stand-in for the CameraView fork's options (com.google.android.cameraview.configs.CameraViewOptions).
package com.google.android.cameraview.configs;

import android.content.Context;

import java.io.File;

import com.google.android.cameraview.compress.inter.CompressListener;

public class CameraViewOptions {
    private final File outputDir;
    private final CompressListener compressListener;

    private CameraViewOptions(Builder builder) {
        outputDir = builder.context.getCacheDir();
        compressListener = builder.compressListener;
    }

    /** Where pictures are written: the app's cache dir. */
    public File getOutputDir() {
        return outputDir;
    }

    public CompressListener getCompressListener() {
        return compressListener;
    }

    public static class Builder {
        private final Context context;
        private CompressListener compressListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCompressListener(CompressListener compressListener) {
            this.compressListener = compressListener;
            return this;
        }

        public CameraViewOptions create() {
            return new CameraViewOptions(this);
        }
    }
}
