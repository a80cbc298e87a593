/*
 * Wraps a native action-liveness detector behind one native handle, where a zero handle means "not
 * initialized". The call order is init, then any number of detect and getDeltaInfo calls, then
 * release. Each detect call reads the detector's current step and copies only the fields that
 * belong to that step into the result.
 */
package com.megvii.action.fmp.liveness.lib.detect;

import com.megvii.action.fmp.liveness.lib.jni.MegActionLiveDetector;
import com.megvii.action.fmp.liveness.lib.result.ActionDetectResult;

public class ActionLiveness {
    private long handle = 0;
    private MegActionLiveDetector detector;

    public ActionLiveness() {
        this.detector = new MegActionLiveDetector();
    }

    /**
     * Returns false without touching the native layer if a handle already exists, so release must
     * come before a second init. It also returns false when handle creation yields zero or the
     * model load fails.
     */
    public boolean init(String apiKey, int type, int length, int[] action, byte[] model0, byte[] model1, byte[] model2) {
        if (this.handle != 0) {
            return false;
        } else {
            // When the requested length differs from the action array size, the sequence is marked
            // random. For example, length 2 with actions {1,2,3} gives true.
            boolean randomSeqOption = (length != action.length ? true : false);
            this.handle = this.detector.nativeCreateActionHandle(randomSeqOption, type, length, apiKey, action);
            if (this.handle != 0) {
                return this.detector.nativeLoadActionModel(this.handle, model0, model1, model2);
            }
        }
        return false;
    }

    public ActionDetectResult detect(byte[] imgBytes, int width, int height, int actionRotation) {
        ActionDetectResult result = new ActionDetectResult();
        if (this.handle != 0) {
            // Start, detect and stop are issued around every single frame. No detection session
            // stays open between calls.
            this.detector.nativeStartActionLiveDetect(this.handle);
            this.detector.nativeActionLiveDetect(this.handle, imgBytes, width, height, actionRotation);
            this.detector.nativeStopActionLiveDetect(this.handle);
            int currentStep = this.detector.getActionCurrentStep(this.handle);
            result.setCurrentStep(currentStep);
            // Step 1 fills the action progress fields. Steps 0 and 2 fill a single error field
            // each. Any other step value leaves only currentStep set.
            switch (currentStep) {
                case 0:
                    result.setQualityErrorType(this.detector.getActionQualityErrorType(this.handle));
                    break;
                case 1:
                    result.setCurrentActionIndex(this.detector.getCurrentActionIndex(this.handle));
                    result.setSelectedAction(this.detector.getSelectedAction(this.handle));
                    result.setActionTimeout(this.detector.getActionTimeout(this.handle));
                    result.setDetectTime(this.detector.getDetectTime(this.handle));
                    result.setActionCount(this.detector.getActionCount(this.handle));
                    break;
                case 2:
                    result.setDetectFailedType(this.detector.getActionDetectFailedType(this.handle));
                    break;
            }

        } else {
            // A null result tells the caller that init has not succeeded or release has already
            // run.
            result = null;
        }
        return result;
    }

    public String getDeltaInfo(String path, boolean isActionSucc, String actionUUID, String extra) {
        if (this.handle != 0) {
            return this.detector.getActionDeltaInfo(this.handle, path, isActionSucc, actionUUID, extra);
        }
        // Gives an empty string instead of calling native code when there is no handle.
        return "";
    }

    public void release() {
        if (this.handle != 0) {
            this.detector.nativeActionRelease(this.handle);
            // Zeroing the handle makes later detect, getDeltaInfo and release calls no-ops and
            // allows init again.
            this.handle = 0;
        }
    }

}
