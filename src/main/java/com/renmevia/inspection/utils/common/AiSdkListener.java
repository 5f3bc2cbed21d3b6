/*
 * Receives both object recognition results and face detection strings that AiSdkTool broadcasts to
 * its registered listeners.
 */
package com.renmevia.inspection.utils.common;

import com.dravivia.ai.sdk.aidl.AiRecognitionResult;

import java.util.List;

public interface AiSdkListener {
    void onAiRecognitionResult(List<AiRecognitionResult> results);
    void onFaceRecognitionResult(String detectFace);
}
