/*
 * Maps string result codes to a fixed set of hand-inspection outcomes, each pairing a code with a
 * Chinese display message; getCode looks up the constant for a given code string.
 */
package com.renmevia.inspection.utils.data;

import com.renmevia.inspection.utils.StringUtils;

public enum HansCheckCode {

    HANDS_BACK("shoubei","手背"),
    HANDS_PALM("zhangxin","手掌"),
    HANDS_BACK_SINGLE("danshoushoubei","单手手背"),
    HANDS_PALM_SINGLE("danshouzhangxin","单手掌心"),

    POSTURE_ERROR("zitaicuowu","姿态错误"),

    RING("jiezhi","戒指"),

    NAIL_POLISH("zhijiayou","指甲油"),

    BAND_AID("chuangketie","创可贴");

    HansCheckCode(String code, String message){
        this.code = code;
        this.message = message;
    }

    public String code;
    public String message;

    /**
     * Compares the input exactly and case-sensitively against each constant's code in turn, so
     * "Shoubei" does not match; input that StringUtils.isEmpty rejects, or any string that matches
     * no code, gives null, so callers must check for null.
     */
    public static HansCheckCode getCode(String s){
        if(StringUtils.isEmpty(s))
            return null;
        if(HANDS_BACK.code.equals(s))
            return HANDS_BACK;
        if(HANDS_PALM.code.equals(s))
            return HANDS_PALM;
        if(HANDS_BACK_SINGLE.code.equals(s))
            return HANDS_BACK_SINGLE;
        if(HANDS_PALM_SINGLE.code.equals(s))
            return HANDS_PALM_SINGLE;
        if(POSTURE_ERROR.code.equals(s))
            return POSTURE_ERROR;
        if(RING.code.equals(s))
            return RING;
        if(NAIL_POLISH.code.equals(s))
            return NAIL_POLISH;
        if(BAND_AID.code.equals(s))
            return BAND_AID;

        return null;
    }
}
