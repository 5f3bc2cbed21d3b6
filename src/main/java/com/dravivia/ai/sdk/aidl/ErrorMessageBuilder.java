/*
 * Static factories for AiErrorMessage, built from either a raw code and text or an ErrorCode's
 * code and message.
 */
package com.dravivia.ai.sdk.aidl;

/**
 * Builds the AiErrorMessage of a code.
 */
public class ErrorMessageBuilder {

    public static AiErrorMessage buildCommon(int code, String message) {
        return new AiErrorMessage(code, message);
    }

    public static AiErrorMessage buildCommon(ErrorCode errorCode) {
        return new AiErrorMessage(errorCode.code, errorCode.message);
    }
}
