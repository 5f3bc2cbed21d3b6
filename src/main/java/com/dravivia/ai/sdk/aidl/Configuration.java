/*
 * Subclass of DraviviaAiConfig with no fields of its own, so its parcel layout is exactly the
 * parent's.
 */
package com.dravivia.ai.sdk.aidl;

import android.os.Parcel;

/**
 * A DraviviaAiConfig that DraviviaAiSDKBase sends through the service's initialise call rather
 * than init.
 */
public class Configuration extends DraviviaAiConfig {

    public Configuration() {
    }

    /**
     * All reading is left to the parent, which reads the same five fields its writeToParcel
     * writes.
     */
    protected Configuration(Parcel in) {
        super(in);
    }

    public static final Creator<Configuration> CREATOR = new Creator<Configuration>() {
        @Override
        public Configuration createFromParcel(Parcel in) {
            return new Configuration(in);
        }

        @Override
        public Configuration[] newArray(int size) {
            return new Configuration[size];
        }
    };
}
