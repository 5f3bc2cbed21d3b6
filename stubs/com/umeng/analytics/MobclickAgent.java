/* Stand-in for Umeng analytics' MobclickAgent: no analytics here, the sign-off is only logged. */
package com.umeng.analytics;

import android.util.Log;

public final class MobclickAgent {

    private MobclickAgent() {
    }

    public static void onProfileSignOff() {
        Log.d("MobclickAgent", "onProfileSignOff");
    }
}
