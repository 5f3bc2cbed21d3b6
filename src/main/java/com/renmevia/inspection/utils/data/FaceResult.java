/*
 * Plain holder for one detection result: a result code, a phone string, a score, and the
 * zero-based index and bounding box of the detection frame, all as public mutable fields.
 */
package com.renmevia.inspection.utils.data;

import android.graphics.Rect;

public class FaceResult {
    public String code;     // 结果编码
    public String phone;     //电话号码
    public double score;     // 交并比
    public Integer index;    // 检测识别框的序号，从0开始
    public Rect rect;        // 检测识别框

    public FaceResult() {
    }

    public FaceResult(String code, String phone, double score, Integer index, Rect rect) {
        this.code = code;
        this.phone = phone;
        this.score = score;
        this.index = index;
        this.rect = rect;
    }

    @Override
    public String toString() {
        // The text starts with PredictResult, not the class name, so log searches must use that
        // prefix.
        return "PredictResult{" +
                "code='" + code + "'" +
                ", phone='" + phone + "'" +
                ", score=" + score +
                ", index=" + index +
                ", rect=" + rect +
                '}';
    }
}
