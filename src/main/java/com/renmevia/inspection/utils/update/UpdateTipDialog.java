/*
 * Shows a one-button message dialog on the current top activity; when there is no such activity,
 * or it is finishing, the message is dropped.
 */
package com.renmevia.inspection.utils.update;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

/**
 * 版本更新提示弹窗（在当前页面上显示）
 */
public class UpdateTipDialog {

    public static void show(String content) {
        Activity activity = ActivityUtils.getTopActivity();
        // This skips a finishing activity, whose window a new dialog cannot attach to.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new MaterialDialog.Builder(activity)
                .title("提示")
                .content(content)
                .positiveText("确定")
                .onPositive((dialog, which) -> dialog.dismiss())
                .show();
    }
}
