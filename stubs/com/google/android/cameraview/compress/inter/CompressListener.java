// Stand-in for the CameraView fork's compress listener (com.google.android.cameraview.compress.inter.CompressListener).
package com.google.android.cameraview.compress.inter;

public interface CompressListener {
    void onStartCompress();

    void onCompressSuccess(int action, String localPath, String compressPath);

    void onCompressFail();
}
