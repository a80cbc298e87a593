// Stand-in for the MegLiveStill SDK's MegLiveManager: no camera or face model; pre-detect checks the biz token, detect hands back liveness data for it.
package com.megvii.meglive_sdk.manager;

import android.content.Context;

import com.megvii.meglive_sdk.listener.DetectCallback;
import com.megvii.meglive_sdk.listener.PreCallback;

public class MegLiveManager {
    private static final int SUCCESS = 1000;
    private static final int ILLEGAL_PARAMETER = 1001;
    private static final int NOT_PRE_DETECTED = 1002;

    private static MegLiveManager instance;

    private String preparedBizToken;

    public static synchronized MegLiveManager getInstance() {
        if (instance == null) {
            instance = new MegLiveManager();
        }
        return instance;
    }

    /** Readies one detection for bizToken; an empty token fails. */
    public synchronized void preDetect(Context context, String bizToken, PreCallback callback) {
        callback.onPreStart();
        if (bizToken == null || bizToken.isEmpty()) {
            preparedBizToken = null;
            callback.onPreFinish(bizToken, ILLEGAL_PARAMETER, "ILLEGAL_PARAMETER");
            return;
        }
        preparedBizToken = bizToken;
        callback.onPreFinish(bizToken, SUCCESS, "SUCCESS");
    }

    /**
     * Runs the detection readied by preDetect and reports its data ("biz_token=...&timestamp=..."), which
     * the caller uploads as meglive_data. Without a preDetect first it fails; each preDetect allows one detection.
     */
    public synchronized void startDetect(DetectCallback callback) {
        String bizToken = preparedBizToken;
        preparedBizToken = null;
        if (bizToken == null) {
            callback.onDetectFinish(null, NOT_PRE_DETECTED, "NOT_PRE_DETECTED", null);
            return;
        }
        String data = "biz_token=" + bizToken + "&timestamp=" + System.currentTimeMillis();
        callback.onDetectFinish(bizToken, SUCCESS, "SUCCESS", data);
    }
}
