// Stand-in for the MegLive SDK's silent-liveness frame result (com.megvii.action.fmp.liveness.lib.result.SilentDetectResult).
package com.megvii.action.fmp.liveness.lib.result;

public class SilentDetectResult {
    private int currentStep;
    private int qualityErrorType;
    private int progress;
    private int detectFailedType;

    public void setCurrentStep(int currentStep) {
        this.currentStep = currentStep;
    }

    public void setQualityErrorType(int qualityErrorType) {
        this.qualityErrorType = qualityErrorType;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setDetectFailedType(int detectFailedType) {
        this.detectFailedType = detectFailedType;
    }
}
