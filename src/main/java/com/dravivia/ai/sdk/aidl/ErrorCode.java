/*
 * Enum that pairs each status with a fixed int code and a Chinese message; the codes run from 0 to
 * 14 in declaration order.
 */
package com.dravivia.ai.sdk.aidl;

/**
 * Codes of AiRemoteResponse and AiErrorMessage, each with its message. SUCCESS is 0; every code
 * is distinct, since the app tells messages apart by code alone.
 */
public enum ErrorCode {
    SUCCESS(0, "成功"),
    COMMON_ERROR(1, "操作失败"),
    PARAM_ERROR(2, "参数错误"),
    AI_SERVICE_NOT_CONNECT(3, "AI识别服务未连接"),
    SDK_PLUGIN_NOT_INSTALL(4, "AI识别插件未安装或版本过低"),
    SDK_PLUGIN_INSTALL_SUCCESS(5, "AI识别插件安装成功"),
    PLUGIN_CAN_UPGRADE(6, "AI识别插件有新版本，建议升级"),
    PLUGIN_MUST_UPGRADE(7, "AI识别插件有新版本，必须升级后才能使用"),
    NOT_ACTIVE(8, "AI识别服务未激活"),
    ACTIVE_SUCCESS(9, "AI识别服务激活成功"),
    FACE_RECOGNIZE_DISABLED(10, "人脸识别未开启"),
    CLEAR_LEARN_DATA_SUCCESS(11, "清除学习数据成功"),
    CLEAR_LEARN_DATA_FAILURE(12, "清除学习数据失败"),
    CLEAR_FACE_LEARN_DATA_SUCCESS(13, "清除人脸学习数据成功"),
    CLEAR_FACE_LEARN_DATA_FAILURE(14, "清除人脸学习数据失败");

    /**
     * Builders copy this int, not the enum constant, into the parcelables, so a receiver matches
     * on the number.
     */
    public final int code;
    public final String message;

    ErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
