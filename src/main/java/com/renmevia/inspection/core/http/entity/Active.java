/*
 * Request body for device registration and activation, keyed by the Android ID.
 */
package com.renmevia.inspection.core.http.entity;

/**
 * 激活请求：设备 Android ID，注册时另带四段激活码
 */
public class Active {

    /**
     * Final because both constructors set it; the name android_id is the one any field-based
     * serializer will emit.
     */
    private final String android_id;
    private String code1;
    private String code2;
    private String code3;
    private String code4;

    public Active(String androidId) {
        this.android_id = androidId;
    }

    /**
     * Chains to the one-argument constructor so the ID is set in one place; the codes stay null
     * when only the ID constructor is used.
     */
    public Active(String androidId, String code1, String code2, String code3, String code4) {
        this(androidId);
        this.code1 = code1;
        this.code2 = code2;
        this.code3 = code3;
        this.code4 = code4;
    }

    public String getAndroid_id() {
        return android_id;
    }

    public String getCode1() {
        return code1;
    }

    public String getCode2() {
        return code2;
    }

    public String getCode3() {
        return code3;
    }

    public String getCode4() {
        return code4;
    }
}
