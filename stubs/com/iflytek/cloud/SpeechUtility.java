/* Stand-in for iFlytek's com.iflytek.cloud.SpeechUtility: the speech stand-in needs no set-up; the call is logged. */
package com.iflytek.cloud;

import android.content.Context;
import android.util.Log;

public class SpeechUtility {
    private static SpeechUtility utility;

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        Log.d("SpeechUtility", "createUtility " + params);
        if (utility == null) {
            utility = new SpeechUtility();
        }
        return utility;
    }
}
