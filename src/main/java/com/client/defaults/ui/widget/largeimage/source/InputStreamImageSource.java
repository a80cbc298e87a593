/*
 * Wraps an input stream so LargeImageView can obtain a region decoder for it.
 */
package com.client.defaults.ui.widget.largeimage.source;

import android.graphics.BitmapRegionDecoder;

import java.io.IOException;
import java.io.InputStream;

/**
 * 以输入流提供的大图，按区域解码
 */
public class InputStreamImageSource {
    private final InputStream inputStream;

    public InputStreamImageSource(InputStream inputStream) {
        this.inputStream = inputStream;
    }

    public BitmapRegionDecoder createDecoder() throws IOException {
        // Throws IOException when the stream can't be decoded; LargeImageView then shows nothing.
        return BitmapRegionDecoder.newInstance(inputStream, false);
    }
}
