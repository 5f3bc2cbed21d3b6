/* Stand-in for iFlytek's com.iflytek.cloud.InitListener: told the result code of creating a synthesizer. */
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
