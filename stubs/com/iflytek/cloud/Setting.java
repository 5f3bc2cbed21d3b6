/* Stand-in for iFlytek's com.iflytek.cloud.Setting: the engine's log switch; the stand-in has no engine log (it always logs the texts it speaks). */
package com.iflytek.cloud;

public class Setting {

    public static void setShowLog(boolean show) {
    }
}
