/*
 * Parcelable settings bundle with five fields, filled in through setters and then sent to the
 * service. Booleans travel as ints, 1 for true and 0 for false, and any non-zero int reads back as
 * true. The Parcel constructor and writeToParcel must keep the same field order, and Configuration
 * relies on both through super.
 */
package com.dravivia.ai.sdk.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Settings the client sends to the AI service at init: how many results a frame gives at most,
 * whether several targets are reported, whether faces are recognised, whether recognition also
 * learns, and the recognition speed mode (a RecognitionSpeedMode name, or the JSON that
 * DraviviaAiSDKBase makes of it for newer plugins).
 */
public class DraviviaAiConfig implements Parcelable {
    /**
     * Unset fields keep Java defaults: 0 results, every flag false, and a null speed mode until
     * setRecognitionSpeedMode is called.
     */
    private int outputResultNumber;
    private boolean enableMultipleTarget;
    private boolean enableFaceRecognize;
    private boolean enableRealTimeLearning;
    private String recognitionSpeedMode;

    public DraviviaAiConfig() {
    }

    /**
     * Reads one int, then three int-encoded flags, then the string, mirroring writeToParcel; a
     * subclass that adds fields must write and read them after these five.
     */
    protected DraviviaAiConfig(Parcel in) {
        outputResultNumber = in.readInt();
        enableMultipleTarget = in.readInt() != 0;
        enableFaceRecognize = in.readInt() != 0;
        enableRealTimeLearning = in.readInt() != 0;
        recognitionSpeedMode = in.readString();
    }

    public int getOutputResultNumber() {
        return outputResultNumber;
    }

    public void setOutputResultNumber(int outputResultNumber) {
        this.outputResultNumber = outputResultNumber;
    }

    public boolean isEnableMultipleTarget() {
        return enableMultipleTarget;
    }

    public void setEnableMultipleTarget(boolean enableMultipleTarget) {
        this.enableMultipleTarget = enableMultipleTarget;
    }

    public boolean isEnableFaceRecognize() {
        return enableFaceRecognize;
    }

    public void setEnableFaceRecognize(boolean enableFaceRecognize) {
        this.enableFaceRecognize = enableFaceRecognize;
    }

    /**
     * This flag has a setter but no getter here; its value reaches the service only through
     * writeToParcel.
     */
    public void setEnableRealTimeLearning(boolean enableRealTimeLearning) {
        this.enableRealTimeLearning = enableRealTimeLearning;
    }

    public String getRecognitionSpeedMode() {
        return recognitionSpeedMode;
    }

    public void setRecognitionSpeedMode(String recognitionSpeedMode) {
        this.recognitionSpeedMode = recognitionSpeedMode;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(outputResultNumber);
        dest.writeInt(enableMultipleTarget ? 1 : 0);
        dest.writeInt(enableFaceRecognize ? 1 : 0);
        dest.writeInt(enableRealTimeLearning ? 1 : 0);
        dest.writeString(recognitionSpeedMode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DraviviaAiConfig> CREATOR = new Creator<DraviviaAiConfig>() {
        @Override
        public DraviviaAiConfig createFromParcel(Parcel in) {
            return new DraviviaAiConfig(in);
        }

        @Override
        public DraviviaAiConfig[] newArray(int size) {
            return new DraviviaAiConfig[size];
        }
    };
}
