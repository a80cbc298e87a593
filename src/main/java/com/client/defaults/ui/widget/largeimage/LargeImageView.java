/*
 * Shows a large image scaled so its width fills the view, decoding only the part now on screen.
 * setImage builds a BitmapRegionDecoder from the source and resets the offsets. Drag gestures move
 * offsetX and offsetY through scrollImage, which keeps them inside the scaled image. onDraw maps
 * the offsets back to image pixels, decodes that rectangle with a power-of-two sample size, draws
 * it in place and recycles it, so every draw decodes afresh.
 */
package com.client.defaults.ui.widget.largeimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.client.defaults.ui.widget.largeimage.source.InputStreamImageSource;

import java.io.IOException;

/**
 * 大图显示控件：图片按控件宽度缩放，只解码显示区域，手指拖动查看其余部分
 */
public class LargeImageView extends View {
    private BitmapRegionDecoder decoder;
    private int imageWidth;
    private int imageHeight;
    /** 显示区域左上角在缩放后图片中的位置 */
    private float offsetX;
    private float offsetY;
    private final Rect region = new Rect();
    private final RectF target = new RectF();
    private final BitmapFactory.Options options = new BitmapFactory.Options();
    private final GestureDetector gestureDetector;

    public LargeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true only when an image is loaded lets the detector receive the rest
                // of the gesture; with no decoder the View default handles the touch.
                return decoder != null;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                scrollImage(distanceX, distanceY);
                return true;
            }
        });
    }

    public void setImage(InputStreamImageSource source) {
        // The offsets are reset so a new image starts at its top-left corner.
        offsetX = 0;
        offsetY = 0;
        try {
            decoder = source.createDecoder();
            imageWidth = decoder.getWidth();
            imageHeight = decoder.getHeight();
        } catch (IOException e) {
            e.printStackTrace();
            // With a null decoder, onDraw draws nothing and onDown declines touches.
            decoder = null;
        }
        invalidate();
    }

    private float getScale() {
        // For example, a 2000-pixel-wide image in a 1000-pixel view gives 0.5.
        return getWidth() / (float) imageWidth;
    }

    private void scrollImage(float dx, float dy) {
        float scale = getScale();
        // When the scaled image is smaller than the view, the upper bound is negative and max pins
        // the offset to 0. For example, with imageHeight 4000, scale 0.5 and view height 800,
        // offsetY stays within 0..1200.
        offsetX = Math.max(0, Math.min(offsetX + dx, imageWidth * scale - getWidth()));
        offsetY = Math.max(0, Math.min(offsetY + dy, imageHeight * scale - getHeight()));
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (decoder == null || getWidth() == 0 || imageWidth == 0) {
            return;
        }
        float scale = getScale();
        // The offsets are in scaled pixels, so dividing by scale gives image pixels.
        int left = (int) (offsetX / scale);
        int top = (int) (offsetY / scale);
        // ceil covers the partial pixel at the far edge, and min clips to the image. For example,
        // with scale 0.5, view height 800 and offsetY 1200, top is 2400 and bottom is min(4000,
        // 4000).
        region.set(left, top, Math.min(imageWidth, left + (int) Math.ceil(getWidth() / scale)),
                Math.min(imageHeight, top + (int) Math.ceil(getHeight() / scale)));
        if (region.isEmpty()) {
            return;
        }
        // 缩小显示时按2的幂降采样，少占内存
        int sample = 1;
        // For example, scale 0.3 gives 2, because 0.6 ≤ 1 and then 1.2 > 1.
        while (sample * 2 * scale <= 1) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        Bitmap bitmap = decoder.decodeRegion(region, options);
        if (bitmap == null) {
            return;
        }
        // This is the region's place in view coordinates; stretching the bitmap to it undoes the
        // sample size.
        target.set(region.left * scale - offsetX, region.top * scale - offsetY,
                region.right * scale - offsetX, region.bottom * scale - offsetY);
        canvas.drawBitmap(bitmap, null, target, null);
        bitmap.recycle();
    }
}
