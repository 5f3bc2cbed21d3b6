/* Stand-in for XUpdate's UpdateError: an update failure with its code and detail message. */
package com.xuexiang.xupdate.entity;

public class UpdateError extends Exception {

    public static final class ERROR {
        /** The version request failed or its answer could not be parsed. */
        public static final int CHECK_FAILED = 2000;
        /** The new version could not be downloaded. */
        public static final int DOWNLOAD_FAILED = 4000;

        private ERROR() {
        }
    }

    private final int mCode;

    public UpdateError(int code, String detailMsg) {
        super(detailMsg);
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }

    public String getDetailMsg() {
        return getMessage();
    }
}
