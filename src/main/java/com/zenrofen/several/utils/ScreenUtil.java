/*
 * Screen-size and touch-area helpers, exposed through a single stateless shared instance. Width
 * and height come from the activity's default display metrics. The height excludes the status bar,
 * which is looked up reflectively. The tap-area helper builds a square around a touch point and
 * keeps it inside the surface.
 */
package com.zenrofen.several.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.lang.reflect.Field;

public final class ScreenUtil {
    public static final ScreenUtil INSTANCE = new ScreenUtil();

    private ScreenUtil() {
    }

    public final int dip2px(Context context, float dpValue) {
        Resources resources = context.getResources();
        float scale = resources.getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 10dp at density
        // 2.75 gives 27.5 + 0.5 = 28.
        return (int) ((dpValue * scale) + 0.5f);
    }

    public final int getScreenWidth(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        // The context must be an Activity, otherwise the cast throws.
        WindowManager windowManager = ((Activity) context).getWindowManager();
        windowManager.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public final int getScreenHeight(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = ((Activity) context).getWindowManager();
        windowManager.getDefaultDisplay().getMetrics(dm);
        // Subtracts the status bar height, so the result is the usable height below it.
        return dm.heightPixels - getStatusBarHeight(context);
    }

    public final int getStatusBarHeight(Context context) {
        int height = 0;
        try {
            // Looks up the internal status_bar_height dimension id via reflection
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int resourceId = Integer.parseInt(field.get(obj).toString());
            height = context.getResources().getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any reflection or resource failure is caught, and the method then returns 0.
        return height;
    }

    public final Rect calculateTapArea(float x, float y, int surfaceWidth, int sufaceHeight, float coefficient) {
        // The side length is 20 scaled by coefficient. For example, 1.5 gives 30 and a half-size
        // of 15. A touch at (100, 5) on a 720x1280 surface clamps to left 85 and top 0, which
        // gives Rect(85, 0, 115, 30).
        int areaSize = (int) (((float) 20) * coefficient);
        int halfAreaSize = areaSize / 2;
        int left = clamp(((int) x) - halfAreaSize, 0, surfaceWidth - areaSize);
        int top = clamp(((int) y) - halfAreaSize, 0, sufaceHeight - areaSize);
        RectF rectf = new RectF((float) left, (float) top, (float) (left + areaSize), (float) (top + areaSize));
        new Matrix().mapRect(rectf);
        return new Rect(Math.round(rectf.left), Math.round(rectf.top), Math.round(rectf.right), Math.round(rectf.bottom));
    }

    /**
     * Max is tested before min. So when the surface is smaller than the area, max is negative and
     * becomes the result. For example, width 10 with size 20 gives left = -10.
     */
    private final int clamp(int x, int min, int max) {
        if (x > max) {
            return max;
        }
        return x < min ? min : x;
    }
}
