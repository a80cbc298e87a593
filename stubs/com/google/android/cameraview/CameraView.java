// Stand-in for the CameraView fork's camera view (com.google.android.cameraview): no camera; a picture is a small solid image written to the cache dir.
package com.google.android.cameraview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.cameraview.compress.inter.CompressListener;
import com.google.android.cameraview.configs.CameraViewOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CameraView extends FrameLayout {
    private static final int ACTION_TAKE_PICTURE = 1;
    private static final int COMPRESS_QUALITY = 60;

    private CameraViewOptions options;
    private boolean opened;

    public CameraView(Context context) {
        super(context);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCameraOption(CameraViewOptions options) {
        this.options = options;
    }

    public void openCamera() {
        opened = true;
    }

    public void stopCamera() {
        opened = false;
    }

    public void stopAndReleaseCamera() {
        opened = false;
    }

    /**
     * Writes the picture (JPEG) and its compressed copy to the options' output dir and reports both paths; fails while the
     * camera is not open or when a file cannot be written.
     */
    public void takePicture() {
        CompressListener listener = options.getCompressListener();
        if (!opened) {
            listener.onCompressFail();
            return;
        }
        listener.onStartCompress();
        int width = getWidth() > 0 ? getWidth() : 640;
        int height = getHeight() > 0 ? getHeight() : 400;
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.GRAY);
        String name = "IMG_" + System.currentTimeMillis();
        File localFile = new File(options.getOutputDir(), name + ".jpg");
        File compressFile = new File(options.getOutputDir(), name + "_compress.jpg");
        try {
            writeJpeg(picture, 100, localFile);
            writeJpeg(picture, COMPRESS_QUALITY, compressFile);
        } catch (IOException e) {
            listener.onCompressFail();
            return;
        } finally {
            picture.recycle();
        }
        listener.onCompressSuccess(ACTION_TAKE_PICTURE, localFile.getPath(), compressFile.getPath());
    }

    private static void writeJpeg(Bitmap bitmap, int quality, File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
    }
}
