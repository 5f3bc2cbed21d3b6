/*
 * Handles app-update failures: it can show the error detail as a toast, and on a download failure
 * it shows a dialog that offers another download source.
 */
package com.renmevia.inspection.utils.update;

import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;

/**
 * 自定义的更新错误监听器
 *
 */
public class CustomUpdateFailureListener implements OnUpdateFailureListener {

    private boolean mNeedErrorTip;

    /**
     * The no-argument constructor turns the error toast on.
     */
    public CustomUpdateFailureListener() {
        this(true);
    }

    public CustomUpdateFailureListener(boolean needErrorTip) {
        this.mNeedErrorTip = needErrorTip;
    }

    /**
     * 更新下载失败的错误提示
     *
     * @param error 错误信息
     */
    @Override
    public void onFailure(UpdateError error) {
        if (mNeedErrorTip) {
            XToastUtils.error(error.getDetailMsg());
        }
        // This check does not depend on mNeedErrorTip, so the dialog appears for every download
        // failure.
        if (error.getCode() == UpdateError.ERROR.DOWNLOAD_FAILED) {
            UpdateTipDialog.show("应用下载失败，是否考虑切换蒲公英下载？");
        }
    }
}
