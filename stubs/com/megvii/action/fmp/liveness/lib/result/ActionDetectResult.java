// Stand-in for the MegLive SDK's action-liveness frame result (com.megvii.action.fmp.liveness.lib.result.ActionDetectResult).
package com.megvii.action.fmp.liveness.lib.result;

public class ActionDetectResult {
    private int currentStep;
    private int qualityErrorType;
    private int currentActionIndex;
    private int selectedAction;
    private int actionTimeout;
    private int detectTime;
    private int actionCount;
    private int detectFailedType;

    public void setCurrentStep(int currentStep) {
        this.currentStep = currentStep;
    }

    public void setQualityErrorType(int qualityErrorType) {
        this.qualityErrorType = qualityErrorType;
    }

    public void setCurrentActionIndex(int currentActionIndex) {
        this.currentActionIndex = currentActionIndex;
    }

    public void setSelectedAction(int selectedAction) {
        this.selectedAction = selectedAction;
    }

    public void setActionTimeout(int actionTimeout) {
        this.actionTimeout = actionTimeout;
    }

    public void setDetectTime(int detectTime) {
        this.detectTime = detectTime;
    }

    public void setActionCount(int actionCount) {
        this.actionCount = actionCount;
    }

    public void setDetectFailedType(int detectFailedType) {
        this.detectFailedType = detectFailedType;
    }
}
