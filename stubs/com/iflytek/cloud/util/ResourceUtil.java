/* Stand-in for iFlytek's com.iflytek.cloud.util.ResourceUtil: names a voice resource; the speech stand-in reads none. */
package com.iflytek.cloud.util;

import android.content.Context;

public class ResourceUtil {

    public enum RESOURCE_TYPE {
        assets
    }

    public static String generateResourcePath(Context context, RESOURCE_TYPE type, String path) {
        return type.name() + "/" + path;
    }
}
