/*
 * An immutable event that pairs the liveness result with the contract it was run for;
 * JsFunctionsInteration.startLiveness posts it after a successful check.
 */
package com.client.defaults.event;

/**
 * 活体检测成功事件：data为检测的最佳照片（Base64），contractId为要认证的合同
 */
public final class LivenessSuccess {
    private final String data;
    private final String contractId;

    public LivenessSuccess(String data, String contractId) {
        this.data = data;
        this.contractId = contractId;
    }

    public final String getData() {
        return data;
    }

    public final String getContractId() {
        return contractId;
    }
}
