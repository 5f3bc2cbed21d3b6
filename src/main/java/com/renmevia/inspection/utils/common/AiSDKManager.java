/*
 * Lazily created process-wide singleton holding the AI SDK's init-done flag and one listener slot
 * each for init completion, hand results and face results. Each setter replaces the previous
 * listener in its slot. onSDKInitFinish forwards to the init listener when one is set. The hands
 * and face listeners are only stored and returned here, and the init flag is set separately from
 * the callback.
 */
package com.renmevia.inspection.utils.common;

import com.dravivia.ai.sdk.aidl.AiRecognitionResult;

import java.util.List;

public class AiSDKManager {
    private static volatile AiSDKManager instance;
    private OnHandsRecognitionListener onHandsRecognitionListener;
    private OnFaceRecognitionListener onFaceRecognitionListener;

    public OnHandsRecognitionListener getOnHandsRecognitionListener() {
        return onHandsRecognitionListener;
    }

    public void setOnHandsRecognitionListener(OnHandsRecognitionListener onHandsRecognitionListener) {
        this.onHandsRecognitionListener = onHandsRecognitionListener;
    }

    public OnFaceRecognitionListener getOnFaceRecognitionListener() {
        return onFaceRecognitionListener;
    }

    public void setOnFaceRecognitionListener(OnFaceRecognitionListener onFaceRecognitionListener) {
        this.onFaceRecognitionListener = onFaceRecognitionListener;
    }

    private AiSDKManager() {
    }

    public boolean isSDKInitDone() {
        return isSDKInitDone;
    }

    public void setSDKInitDone(boolean SDKInitDone) {
        isSDKInitDone = SDKInitDone;
    }

    /**
     * Not changed by onSDKInitFinish, so whoever reports completion must also call
     * setSDKInitDone(true).
     */
    private boolean isSDKInitDone = false;

    private OnSDKInitListener onSDKInitListener;

    /**
     * Double-checked locking on the volatile field creates exactly one instance even when first
     * called from several threads.
     */
    public static AiSDKManager getInstance() {
        if (instance == null) {
            synchronized (AiSDKManager.class) {
                if (instance == null)
                    instance = new AiSDKManager();
            }
        }
        return instance;
    }


    public void setOnSDKInitListener(OnSDKInitListener onSDKInitListener) {
        this.onSDKInitListener = onSDKInitListener;
    }

    /**
     * 监听AiSDK初始化完成的回调事件
     */
    public interface OnSDKInitListener {
        void onSDKInitFinish();
    }

    /**
     * Does nothing when no init listener has been set, so a listener registered later misses an
     * earlier finish.
     */
    public void onSDKInitFinish() {
        if (onSDKInitListener != null) {
            onSDKInitListener.onSDKInitFinish();
        }
    }

    public interface OnHandsRecognitionListener {
        void onHandsRecognitionResult(List<AiRecognitionResult> results);
    }

    public interface OnFaceRecognitionListener {
        void onFaceRecognitionResult(String detectFace);
    }

}
