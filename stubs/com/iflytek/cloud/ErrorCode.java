/* Stand-in for iFlytek's com.iflytek.cloud.ErrorCode: the success code. */
package com.iflytek.cloud;

public class ErrorCode {
    /**
     * iFlytek's class also defines its many error codes; only SUCCESS exists here.
     */
    public static final int SUCCESS = 0;
}
