/*
 * Starts a version check at the resource base URL followed by /susapi/version, after registering a
 * failure listener built from needErrorTip.
 */
package com.renmevia.inspection.utils.sdkinit;

import android.content.Context;

import com.renmevia.inspection.R;
import com.renmevia.inspection.utils.update.CustomUpdateFailureListener;
import com.xuexiang.xupdate.XUpdate;

/**
 * 版本更新检查
 */
public class XUpdateInit {

    /**
     * 后台的版本检查接口
     */
    private static final String UPDATE_PATH = "/susapi/version";

    /**
     * 向后台检查新版本，结果交给MyApp中设置的CustomUpdateParser
     *
     * @param needErrorTip 检查失败时是否提示
     */
    public static void checkUpdate(Context context, boolean needErrorTip) {
        // The listener is set globally before each check, so the needErrorTip of the latest call
        // applies to any failure reported afterwards.
        XUpdate.setOnUpdateFailureListener(new CustomUpdateFailureListener(needErrorTip));
        XUpdate.checkUpdate(context.getString(R.string.api_base_url) + UPDATE_PATH);
    }
}
