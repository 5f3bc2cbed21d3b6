package com.dravivia.ai.sdk.aidl;

import com.dravivia.ai.sdk.aidl.AiErrorMessage;
import com.dravivia.ai.sdk.aidl.AiRecognitionResult;

/**
 * Callbacks of the AI plugin service to the client (DraviviaAiSDKBase).
 */
interface IDraviviaAiRemoteCallback {

    void onInitSuccess();

    void onMessage(in AiErrorMessage aiErrorMessage);

    void onAiRecognitionResult(in List<AiRecognitionResult> aiMatchResults);

    /** model: "done", or "det"/"rec" + model name; progress 0-100 */
    void onAiModelProgress(String model, int progress);

    void onProgress(int total, int current);

    /** JSON list [{"code":..,"phone":..,"score":..}], or "" when no face is learned */
    void onFaceRecognitionResult(String faceRecognitionResult);

    void onBarCodeRecognitionResult(String barCodeRecognitionResult);
}
