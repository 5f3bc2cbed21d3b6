/*
 * An empty Parcelable sent with an activation request: it writes and reads nothing, so every
 * instance round-trips through a Parcel as an equal empty object.
 */
package com.dravivia.ai.sdk.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The user details sent with an activation request. The app sends it empty.
 */
public class ActiveUserInfo implements Parcelable {

    public ActiveUserInfo() {
    }

    /**
     * Reads nothing, matching writeToParcel; adding a field means adding both the write and the
     * read, in the same order.
     */
    protected ActiveUserInfo(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ActiveUserInfo> CREATOR = new Creator<ActiveUserInfo>() {
        @Override
        public ActiveUserInfo createFromParcel(Parcel in) {
            return new ActiveUserInfo(in);
        }

        @Override
        public ActiveUserInfo[] newArray(int size) {
            return new ActiveUserInfo[size];
        }
    };
}
