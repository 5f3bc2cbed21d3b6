/*
 * Static factories that turn an ErrorCode into an AiRemoteResponse; the two fixed helpers pass
 * null data.
 */
package com.dravivia.ai.sdk.aidl;

/**
 * Builds AiRemoteResponse answers: one of a code with its message and data, and the two the
 * client gives itself when the service is gone or a call failed.
 */
public class ResponseBuilder {

    public static AiRemoteResponse build(ErrorCode errorCode, String data) {
        return new AiRemoteResponse(errorCode.code, errorCode.message, data);
    }

    /**
     * Yields code 3 with its message and no data.
     */
    public static AiRemoteResponse buildAiServiceNotConnect() {
        return build(ErrorCode.AI_SERVICE_NOT_CONNECT, null);
    }

    public static AiRemoteResponse buildCommonError() {
        return build(ErrorCode.COMMON_ERROR, null);
    }
}
