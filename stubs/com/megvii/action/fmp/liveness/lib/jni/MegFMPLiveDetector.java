// Stand-in for the MegLive SDK's native silent-liveness detector (JNI): plain Java, no face model; usable frames raise the progress to 100.
package com.megvii.action.fmp.liveness.lib.jni;

import java.util.HashMap;
import java.util.Map;

public class MegFMPLiveDetector {
    // steps: 0 frame unusable, 1 in progress, 2 failed (timed out), 3 done
    private static final int PROGRESS_PER_FRAME = 20;
    private static final Map<Long, Handle> HANDLES = new HashMap<>();
    private static long nextHandle = 1;

    private static final class Handle {
        int faceCount;
        long timeout;
        boolean modelLoaded;
        boolean running;
        int step = 1;
        int qualityErrorType;
        int progress;
        long startTime;
        int failedType;
    }

    private static synchronized Handle handle(long id) {
        return HANDLES.get(id);
    }

    public long nativeCreateSilentHandle(String apiKey, int faceCount, long detectTimeout) {
        if (apiKey == null || apiKey.isEmpty() || faceCount <= 0) {
            return 0;
        }
        Handle h = new Handle();
        h.faceCount = faceCount;
        h.timeout = detectTimeout;
        synchronized (MegFMPLiveDetector.class) {
            long id = nextHandle++;
            HANDLES.put(id, h);
            return id;
        }
    }

    public boolean nativeLoadSilentModel(long handle, byte[] model0, byte[] model1, byte[] model2) {
        Handle h = handle(handle);
        // As in the action detector, any three non-empty arrays pass as models in this stub,
        // unlike the SDK's native loader.
        h.modelLoaded = model0 != null && model0.length > 0 && model1 != null && model1.length > 0
                && model2 != null && model2.length > 0;
        return h.modelLoaded;
    }

    public void nativeStartSilentLiveDetect(long handle) {
        Handle h = handle(handle);
        h.running = true;
        h.startTime = System.currentTimeMillis();
    }

    public void nativeSilentLiveDetect(long handle, byte[] image, int width, int height, int rotation) {
        Handle h = handle(handle);
        if (!h.running || !h.modelLoaded || h.step == 2 || h.step == 3) {
            return;
        }
        if (h.timeout > 0 && System.currentTimeMillis() - h.startTime > h.timeout) {
            h.step = 2;
            h.failedType = 1;
            return;
        }
        if (image == null || width <= 0 || height <= 0 || image.length < width * height) {
            h.step = 0;
            h.qualityErrorType = 1;
            return;
        }
        h.qualityErrorType = 0;
        h.progress = Math.min(100, h.progress + PROGRESS_PER_FRAME);
        h.step = h.progress >= 100 ? 3 : 1;
    }

    public void nativeStopSilentLiveDetect(long handle) {
        handle(handle).running = false;
    }

    public int getSilentCurrentStep(long handle) {
        return handle(handle).step;
    }

    public int getSilentQualityErrorType(long handle) {
        return handle(handle).qualityErrorType;
    }

    public int getProgress(long handle) {
        return handle(handle).progress;
    }

    public int getSilentDetectFailedType(long handle) {
        return handle(handle).failedType;
    }

    public String getSilentDeltaInfo(long handle, String path, boolean isActionSucc, String actionUUID, String extra, byte[] baseImg) {
        Handle h = handle(handle);
        return "faces=" + h.faceCount + "&path=" + path + "&success=" + isActionSucc + "&uuid=" + actionUUID
                + "&progress=" + h.progress + "&image_bytes=" + (baseImg == null ? 0 : baseImg.length) + "&extra=" + extra;
    }

    public void nativeSilentRelease(long handle) {
        synchronized (MegFMPLiveDetector.class) {
            HANDLES.remove(handle);
        }
    }
}
