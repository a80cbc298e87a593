/*
 * Shows a camera screen for photographing a card, with a hint image chosen by the picker's select
 * mode. When the camera view reports a successful compression, the photo's local path opens in a
 * preview screen. Each resume asks for storage and camera permissions before opening the camera,
 * and each pause stops it. The activity is registered with RxBus from onCreate until onDestroy, so
 * a close-camera event posted in that window releases the camera and finishes the screen.
 */
package com.zenrofen.several.ui

import android.Manifest
import android.os.Bundle
import android.util.Log
import android.view.View

import io.reactivex.functions.Consumer

import com.google.android.cameraview.compress.inter.CompressListener
import com.google.android.cameraview.configs.CameraViewOptions
import com.zenrofen.several.R
import com.zenrofen.several.SeveralImagePicker
import com.zenrofen.several.model.EventEntity
import com.zenrofen.several.model.MediaEntity
import com.zenrofen.several.model.SelectMode
import com.zenrofen.several.model.rxbus.RxBus
import com.zenrofen.several.model.rxbus.Subscribe
import com.zenrofen.several.model.rxbus.ThreadMode
import com.zenrofen.several.utils.Jumper
import com.tbruyelle.rxpermissions2.RxPermissions
import kotlinx.android.synthetic.main.activity_several_card.*

class SeveralCardActivity : PickerBaseActivity(), CompressListener {
    private val TAG = "SeveralCardActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_several_card)

        initCameraView()

        initBgByType()

        // The registration check avoids registering the same instance twice; onDestroy removes the
        // registration.
        if (!RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().register(this)
        }

        btnCardCamera.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mCameraCard.takePicture()
            }
        })
        ivCameraClose.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
    }

    private fun initBgByType() {
        val selectMode = SeveralImagePicker.mSelectMode
        // The when has no else branch, so any other mode leaves the hint view's background
        // unchanged.
        when (selectMode) {
            SelectMode.MODE_BANK_CARD -> ivCardFrontHint.setBackgroundResource(R.drawable.bankcard_front)
            SelectMode.MODE_IDCARD_FRONT -> ivCardFrontHint.setBackgroundResource(R.drawable.idcard_front)
            SelectMode.MODE_IDCARD_BEHIND -> ivCardFrontHint.setBackgroundResource(R.drawable.idcard_back)

        }
    }

    private fun initCameraView() {
        // Passing this activity as the compress listener routes the camera view's compression
        // results to onCompressSuccess and onCompressFail.
        val cameraOptions = CameraViewOptions.Builder(this)
                .setCompressListener(this)
                .create()
        mCameraCard.setCameraOption(cameraOptions)
    }

    override fun onResume() {
        super.onResume()
        // openCamera
        startCamera()
    }

    private fun startCamera() {
        // RxPermissions emits a single combined result, true only when all three permissions are
        // granted. Any denial finishes the activity instead of opening the camera. Because this
        // runs from onResume, the check repeats on every return to the screen.
        RxPermissions(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(object : Consumer<Boolean> {
                    override fun accept(granted: Boolean) {
                        if (granted)
                            mCameraCard.openCamera()
                        else {
                            finish()
                        }
                    }
                })

    }

    override fun onPause() {
        // A failed stop is logged and swallowed so super.onPause is still reached.
        try {
            stopCamera()
        } catch (e: Exception) {
            Log.e(TAG, "stopCamera camera fail", e)
        }
        super.onPause()
    }

    private fun stopCamera() {
        try {
            mCameraCard.stopCamera()
        } catch (e: Exception) {
            Log.e(TAG, "stopCamera camera fail", e)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().unregister(this)
        }
    }

    override fun onStartCompress() {
    }

    override fun onCompressSuccess(action: Int, localPath: String?, compressPath: String?) {
        // The entity uses localPath, not compressPath. The same one-item list is passed twice with
        // position 0, so the preview starts on the captured photo.
        val mediaEntity = MediaEntity.newBuilder().localPath(localPath).build()
        Jumper.showPreviewView(this,
                arrayListOf(mediaEntity),
                arrayListOf(mediaEntity),
                0)
    }

    override fun onCompressFail() {
    }

    // The event is delivered on the main thread because the handler touches the camera view and
    // finishes the activity.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventBus(event: EventEntity) {
        // Events with any other code are ignored.
        if (event.getWhat() == EventEntity.WHAT_CLOSE_CAMERA) {
            mCameraCard.stopAndReleaseCamera()
            finish()
        }
    }

}
