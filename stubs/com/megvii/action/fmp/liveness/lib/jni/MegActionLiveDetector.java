// Stand-in for the MegLive SDK's native action-liveness detector (JNI): plain Java, no face model; each usable frame completes the current action.
package com.megvii.action.fmp.liveness.lib.jni;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MegActionLiveDetector {
    // steps: 0 frame unusable, 1 doing actions, 2 failed, 3 all actions done
    private static final int ACTION_TIMEOUT_MS = 10000;
    private static final Map<Long, Handle> HANDLES = new HashMap<>();
    private static long nextHandle = 1;

    private static final class Handle {
        int type;
        int[] actions;
        boolean modelLoaded;
        boolean running;
        int step = 1;
        int qualityErrorType;
        int index;
        long startTime;
        long actionStartTime;
        int failedType;
    }

    private static synchronized Handle handle(long id) {
        return HANDLES.get(id);
    }

    public long nativeCreateActionHandle(boolean randomSeq, int type, int length, String apiKey, int[] actions) {
        if (apiKey == null || apiKey.isEmpty() || actions == null || length <= 0 || length > actions.length) {
            return 0;
        }
        List<Integer> order = new ArrayList<>();
        for (int action : actions) {
            order.add(action);
        }
        if (randomSeq) {
            Collections.shuffle(order);
        }
        Handle h = new Handle();
        h.type = type;
        h.actions = new int[length];
        for (int i = 0; i < length; i++) {
            h.actions[i] = order.get(i);
        }
        synchronized (MegActionLiveDetector.class) {
            long id = nextHandle++;
            HANDLES.put(id, h);
            return id;
        }
    }

    public boolean nativeLoadActionModel(long handle, byte[] model0, byte[] model1, byte[] model2) {
        Handle h = handle(handle);
        // Any three non-empty arrays count as loaded models in this stub, whereas the SDK's native
        // loader has to read real model data.
        h.modelLoaded = model0 != null && model0.length > 0 && model1 != null && model1.length > 0
                && model2 != null && model2.length > 0;
        return h.modelLoaded;
    }

    public void nativeStartActionLiveDetect(long handle) {
        Handle h = handle(handle);
        h.running = true;
        if (h.startTime == 0) {
            h.startTime = System.currentTimeMillis();
            h.actionStartTime = h.startTime;
        }
    }

    public void nativeActionLiveDetect(long handle, byte[] image, int width, int height, int rotation) {
        Handle h = handle(handle);
        if (!h.running || !h.modelLoaded || h.step == 2 || h.step == 3) {
            return;
        }
        long now = System.currentTimeMillis();
        if (now - h.actionStartTime > ACTION_TIMEOUT_MS) {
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
        h.index++;
        h.actionStartTime = now;
        h.step = h.index >= h.actions.length ? 3 : 1;
    }

    public void nativeStopActionLiveDetect(long handle) {
        handle(handle).running = false;
    }

    public int getActionCurrentStep(long handle) {
        return handle(handle).step;
    }

    public int getActionQualityErrorType(long handle) {
        return handle(handle).qualityErrorType;
    }

    public int getCurrentActionIndex(long handle) {
        return handle(handle).index;
    }

    public int getSelectedAction(long handle) {
        Handle h = handle(handle);
        return h.actions[Math.min(h.index, h.actions.length - 1)];
    }

    public int getActionTimeout(long handle) {
        return ACTION_TIMEOUT_MS;
    }

    public int getDetectTime(long handle) {
        Handle h = handle(handle);
        return h.startTime == 0 ? 0 : (int) (System.currentTimeMillis() - h.startTime);
    }

    public int getActionCount(long handle) {
        return handle(handle).actions.length;
    }

    public int getActionDetectFailedType(long handle) {
        return handle(handle).failedType;
    }

    public String getActionDeltaInfo(long handle, String path, boolean isActionSucc, String actionUUID, String extra) {
        Handle h = handle(handle);
        StringBuilder actions = new StringBuilder();
        for (int i = 0; i < h.index && i < h.actions.length; i++) {
            actions.append(i == 0 ? "" : ",").append(h.actions[i]);
        }
        return "type=" + h.type + "&path=" + path + "&success=" + isActionSucc + "&uuid=" + actionUUID
                + "&actions=" + actions + "&time=" + getDetectTime(handle) + "&extra=" + extra;
    }

    public void nativeActionRelease(long handle) {
        synchronized (MegActionLiveDetector.class) {
            HANDLES.remove(handle);
        }
    }
}
