/*
 * Same circle crop under another name, inheriting the transform and the disk cache key.
 */
package com.client.lib.util.transform;

import android.content.Context;

/**
 * Glide圆形裁剪（与 CircleCropTransform 相同）
 */
public class CircleTransformation extends CircleCropTransform {

    public CircleTransformation(Context context) {
        super(context);
    }
}
