/*
 * Listener the app implements to receive init completion, status messages, goods, face and
 * bar-code results, and progress counts for the model and for general work.
 */
package com.dravivia.ai.sdk.client.callback;

import com.dravivia.ai.sdk.aidl.AiErrorMessage;
import com.dravivia.ai.sdk.aidl.AiRecognitionResult;

import java.util.List;

/**
 * The app's listener of the AI service, given to DraviviaAiSDKBase.initAiService. Messages and
 * recognition results may arrive on a binder thread; progress calls arrive on the main thread.
 */
public interface IDraviviaAIServiceCallback {

    void onInitSuccess();

    /**
     * DraviviaAiSDK sends SDK_PLUGIN_INSTALL_SUCCESS here from its package-added receiver.
     */
    void onMessage(AiErrorMessage message);

    void onAiRecognitionResult(List<AiRecognitionResult> result);

    void onFaceRecognitionResult(String result);

    void onAiModelProgress(String model, int progress);

    void onBarCodeRecognitionResult(String result);

    void onProgress(int total, int current);
}
