/*
 * Wraps a native silent-liveness detector behind a single native handle, where zero means "not
 * initialized". Unlike per-frame action detection, this detector is started and stopped separately
 * from detect. The caller invokes init, then startDetect, then feeds frames through detect, then
 * calls stopDetect and release.
 */
package com.megvii.action.fmp.liveness.lib.detect;

import com.megvii.action.fmp.liveness.lib.jni.MegFMPLiveDetector;
import com.megvii.action.fmp.liveness.lib.result.SilentDetectResult;

public class SilentLiveness {
    private long handle = 0;
    private MegFMPLiveDetector detector;

    public SilentLiveness() {
        this.detector = new MegFMPLiveDetector();
    }

    /**
     * Returns false if already initialized, if the native handle comes back as zero, or if the
     * model load reports failure. faceCount and detectTimeout are passed through unchanged.
     */
    public boolean init(String apiKey, int faceCount, long detectTimeout, byte[] model0, byte[] model1, byte[] model2) {
        if (this.handle != 0) {
            return false;
        } else {
            this.handle = this.detector.nativeCreateSilentHandle(apiKey, faceCount, detectTimeout);
            if (this.handle != 0) {
                return this.detector.nativeLoadSilentModel(this.handle, model0, model1, model2);
            }
        }
        return false;
    }

    public SilentDetectResult detect(byte[] imgBytes, int width, int height, int actionRotation) {
        SilentDetectResult result = new SilentDetectResult();
        if (this.handle != 0) {
            this.detector.nativeSilentLiveDetect(this.handle, imgBytes, width, height, actionRotation);
            int currentStep = this.detector.getSilentCurrentStep(this.handle);
            result.setCurrentStep(currentStep);
            // Only the field tied to the current step is read. Step 0 reads the quality error,
            // step 1 reads progress and step 2 reads the failure type. Other values leave just
            // currentStep set.
            switch (currentStep) {
                case 0:
                    result.setQualityErrorType(this.detector.getSilentQualityErrorType(this.handle));
                    break;
                case 1:
                    result.setProgress(this.detector.getProgress(this.handle));
                    break;
                case 2:
                    result.setDetectFailedType(this.detector.getSilentDetectFailedType(this.handle));
                    break;
            }

        } else {
            // Null means no handle exists, either because init has not succeeded or because
            // release has already run.
            result = null;
        }
        return result;
    }

    /**
     * Does nothing before init or after release.
     */
    public void startDetect() {
        if (this.handle != 0) {
            this.detector.nativeStartSilentLiveDetect(this.handle);
        }
    }

    public void stopDetect() {
        if (this.handle != 0) {
            this.detector.nativeStopSilentLiveDetect(this.handle);
        }
    }

    /**
     * baseImg is forwarded along with the session data. Without a handle the method returns an
     * empty string.
     */
    public String getDeltaInfo(String path, boolean isActionSucc, String actionUUID, String extra, byte[] baseImg) {
        if (this.handle != 0) {
            return this.detector.getSilentDeltaInfo(this.handle, path, isActionSucc, actionUUID, extra, baseImg);
        }
        return "";
    }

    public void release() {
        if (this.handle != 0) {
            this.detector.nativeSilentRelease(this.handle);
            // Resetting the handle turns every later call into a no-op and allows init to run
            // again.
            this.handle = 0;
        }
    }
}
