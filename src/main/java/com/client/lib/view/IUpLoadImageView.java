/*
 * Callbacks a screen gives an image uploader: the activity to open the picker from, per-image
 * results, an error, and the final key list.
 */
package com.client.lib.view;

import android.app.Activity;

import com.client.lib.base.IBaseView;

import java.util.ArrayList;

/**
 * 选择并上传图片的界面
 */
public interface IUpLoadImageView extends IBaseView {

    /** 用来打开图片选择的Activity */
    Activity getCameraActivity();

    /** 第index张图片上传成功，key为七牛的文件名 */
    void onUploadImageSuccess(int index, String key);

    void onUpLoadImageError();

    /** 全部上传完成 */
    void onUpLoadImageComplete(ArrayList<String> keys);
}
