/* Stand-in for XHttp2's ExpiredInfo: what an expired-interceptor found in a reply (its code and the
   kind of expiry it decided on; the body it is handed is not kept, as nothing reads it back). */
package com.xuexiang.xhttp2.model;

public class ExpiredInfo {

    private final int code;
    private int expiredType;

    public ExpiredInfo(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public int getExpiredType() {
        return expiredType;
    }

    public ExpiredInfo setExpiredType(int expiredType) {
        this.expiredType = expiredType;
        return this;
    }

    public ExpiredInfo setBodyString(String bodyString) {
        return this;
    }
}
