/*
 * Parcelable wrapper for one learned goods code, which crosses the service boundary as a single
 * string.
 */
package com.dravivia.ai.sdk.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A learned goods (sample class), named by its goods code.
 */
public class AiGoodsBean implements Parcelable {
    private String goodsCode;

    public AiGoodsBean(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    /**
     * Reads the one string that writeToParcel writes; a null goodsCode is written and read back as
     * null.
     */
    protected AiGoodsBean(Parcel in) {
        goodsCode = in.readString();
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(goodsCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AiGoodsBean> CREATOR = new Creator<AiGoodsBean>() {
        @Override
        public AiGoodsBean createFromParcel(Parcel in) {
            return new AiGoodsBean(in);
        }

        @Override
        public AiGoodsBean[] newArray(int size) {
            return new AiGoodsBean[size];
        }
    };
}
