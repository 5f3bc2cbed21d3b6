/* Stand-in for UVCAndroid's com.serenegiant.utils.UriHelper: the file path of a file Uri. */
package com.serenegiant.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

public class UriHelper {

    public static String getPath(Context context, Uri uri) {
        // Content Uris give null in this stub, unlike the library, which resolves them to a file
        // path.
        if (uri != null && ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }
}
