package com.zenrofen.several

import android.app.Activity
import android.content.Intent

import com.zenrofen.several.comments.inter.PickerCompleteInterface
import com.zenrofen.several.model.SelectMode
import com.zenrofen.several.ui.SeveralCardActivity
import com.zenrofen.several.ui.SeveralPickerActivity

object SeveralImagePicker {
    var mSelectMode: SelectMode = SelectMode.MODE_NORMAL
    var mMaxCount: Int = 1
    private var mCompleteListener: PickerCompleteInterface? = null

    fun setCompleteListener(listener: PickerCompleteInterface): SeveralImagePicker {
        mCompleteListener = listener
        return this
    }

    fun setSelectMode(mode: SelectMode): SeveralImagePicker {
        mSelectMode = mode
        return this
    }

    // MODE_NORMAL picks up to count images from the gallery; the card modes take one photo with the card camera.
    fun start(activity: Activity, count: Int) {
        mMaxCount = count
        val screen = if (mSelectMode == SelectMode.MODE_NORMAL) SeveralPickerActivity::class.java else SeveralCardActivity::class.java
        activity.startActivity(Intent(activity, screen))
    }

    // The picker and preview screens hand the chosen local paths back through here.
    fun complete(pathList: ArrayList<String>) {
        mCompleteListener?.onComlete(pathList)
    }
}
