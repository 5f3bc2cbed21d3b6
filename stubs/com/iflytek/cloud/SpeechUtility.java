/* Stand-in for iFlytek's com.iflytek.cloud.SpeechUtility: the speech stand-in needs no set-up; the call is logged. */
package com.iflytek.cloud;

import android.content.Context;
import android.util.Log;

public class SpeechUtility {
    public static SpeechUtility createUtility(Context context, String params) {
        Log.d("SpeechUtility", "createUtility " + params);
        return new SpeechUtility();
    }
}
