/*
 * Parcelable answer of a service call, made of an int code, a message and an optional data string.
 * ResponseBuilder fills in the code and message from an ErrorCode, and the client reads all three
 * through the getters.
 */
package com.dravivia.ai.sdk.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Answer of a call to the AI plugin service: an ErrorCode code (0 is success), its message and
 * the call's data, a JSON text when the call has any (e.g. {"version":"3.1.0"}).
 */
public class AiRemoteResponse implements Parcelable {
    private int code;
    private String message;
    private String data;

    public AiRemoteResponse(int code, String message, String data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    /**
     * Reads an int and then two strings, in the order writeToParcel writes them; data may be null,
     * since ResponseBuilder passes null for its not-connected and common-error answers.
     */
    protected AiRemoteResponse(Parcel in) {
        code = in.readInt();
        message = in.readString();
        data = in.readString();
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(message);
        dest.writeString(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AiRemoteResponse> CREATOR = new Creator<AiRemoteResponse>() {
        @Override
        public AiRemoteResponse createFromParcel(Parcel in) {
            return new AiRemoteResponse(in);
        }

        @Override
        public AiRemoteResponse[] newArray(int size) {
            return new AiRemoteResponse[size];
        }
    };

    @Override
    public String toString() {
        return "AiRemoteResponse{code=" + code + ", message='" + message + "', data='" + data + "'}";
    }
}
