/*
 * Parcelable that carries a numeric code and its text from the AI service to the client. Only the
 * code has a getter, while the text is reachable only through toString. writeToParcel writes the
 * int and then the string, and the Parcel constructor reads them back in that order.
 */
package com.dravivia.ai.sdk.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A message of the AI service to the client: an ErrorCode code and its text.
 */
public class AiErrorMessage implements Parcelable {
    private int code;
    private String message;

    public AiErrorMessage(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * The order must mirror writeToParcel, int first and then string; swapping them would misread
     * every later value.
     */
    protected AiErrorMessage(Parcel in) {
        code = in.readInt();
        message = in.readString();
    }

    public int getCode() {
        return code;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(message);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AiErrorMessage> CREATOR = new Creator<AiErrorMessage>() {
        @Override
        public AiErrorMessage createFromParcel(Parcel in) {
            return new AiErrorMessage(in);
        }

        @Override
        public AiErrorMessage[] newArray(int size) {
            return new AiErrorMessage[size];
        }
    };

    @Override
    public String toString() {
        return "AiErrorMessage{code=" + code + ", message='" + message + "'}";
    }
}
