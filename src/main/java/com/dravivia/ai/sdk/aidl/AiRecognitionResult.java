/*
 * Parcelable for one recognition hit: goods code, name, score and a box. The box is held as four
 * public ints copied from a Rect at construction, and getRect builds a new Rect on every call, so
 * later edits to either Rect leave this object unchanged. Writing and reading follow the same
 * seven-field order.
 */
package com.dravivia.ai.sdk.aidl;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One recognised target of a frame: the learned goods code and name, the score (0..1) and the
 * target's box in frame pixels.
 */
public class AiRecognitionResult implements Parcelable {
    private String goodsCode;
    private String goodsName;
    private float score;
    public int left;
    public int top;
    public int right;
    public int bottom;

    /**
     * Copies the four edges out of rect, so changes made to rect afterwards do not reach this
     * result; rect must not be null.
     */
    public AiRecognitionResult(String goodsCode, String goodsName, float score, Rect rect) {
        this.goodsCode = goodsCode;
        this.goodsName = goodsName;
        this.score = score;
        this.left = rect.left;
        this.top = rect.top;
        this.right = rect.right;
        this.bottom = rect.bottom;
    }

    /**
     * Must match writeToParcel exactly: two strings, one float, then left, top, right and bottom
     * as ints.
     */
    protected AiRecognitionResult(Parcel in) {
        goodsCode = in.readString();
        goodsName = in.readString();
        score = in.readFloat();
        left = in.readInt();
        top = in.readInt();
        right = in.readInt();
        bottom = in.readInt();
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public float getScore() {
        return score;
    }

    /**
     * Example: left=10, top=20, right=110, bottom=70 gives a Rect 100 wide and 50 high.
     */
    public Rect getRect() {
        return new Rect(left, top, right, bottom);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(goodsCode);
        dest.writeString(goodsName);
        dest.writeFloat(score);
        dest.writeInt(left);
        dest.writeInt(top);
        dest.writeInt(right);
        dest.writeInt(bottom);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AiRecognitionResult> CREATOR = new Creator<AiRecognitionResult>() {
        @Override
        public AiRecognitionResult createFromParcel(Parcel in) {
            return new AiRecognitionResult(in);
        }

        @Override
        public AiRecognitionResult[] newArray(int size) {
            return new AiRecognitionResult[size];
        }
    };

    @Override
    public String toString() {
        return "AiRecognitionResult{goodsCode='" + goodsCode + "', goodsName='" + goodsName + "', score=" + score
                + ", rect=[" + left + "," + top + "," + right + "," + bottom + "]}";
    }
}
