/*
 * Scales a bitmap to an exact width and height, ignoring the aspect ratio.
 */
package com.client.lib.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public final class BitmapUtilsKt {
    
    /**
     * 缩放到指定宽高
     *
     * @param newWidth 新宽度
     *
     * @param newHeight 新高度
     *
     * @return 缩放后的图片
     */
    public static final android.graphics.Bitmap setImgSize(android.graphics.Bitmap $receiver, int newWidth, int newHeight) {
        int width = $receiver.getWidth();
        int height = $receiver.getHeight();
        Matrix matrix = new Matrix();
        // The x and y factors are separate: 200x100 to 100x100 gives 0.5 and 1.0. The float cast
        // keeps integer division from truncating the factors to zero.
        matrix.postScale((float) newWidth / width, (float) newHeight / height);
        return Bitmap.createBitmap($receiver, 0, 0, width, height, matrix, true);
    }
}
