/* Stand-in for XHttp2's ApiException: the error every request reports, with the server's msg for a
   non-zero code or the transport's message otherwise. */
package com.xuexiang.xhttp2.exception;

public class ApiException extends Exception {

    private final int code;

    public ApiException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static ApiException handleException(Throwable e) {
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        String message = e.getMessage() != null ? e.getMessage() : e.getClass().getSimpleName();
        // Every other throwable gets code -1 in this stub, unlike XHttp2, which sorts failures by
        // kind (HTTP, parse, connection, timeout) into distinct error codes.
        return new ApiException(message, -1);
    }
}
