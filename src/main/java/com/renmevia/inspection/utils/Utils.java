/*
 * Shows the privacy consent dialog with fixed text. Agreeing runs the caller's callback; refusing
 * dismisses the dialog and, when the context is an Activity, finishes that activity together with
 * the activities below it that share its affinity.
 */
package com.renmevia.inspection.utils;

import android.app.Activity;
import android.content.Context;

import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

/**
 * 工具类
 */
public class Utils {

    private static final String PRIVACY_CONTENT = "欢迎使用晨检！\n"
            + "我们依据相关法律制定了《隐私政策》，请您在使用前仔细阅读并充分理解。\n"
            + "1. 为完成设备激活，我们会读取本设备的设备标识；\n"
            + "2. 为完成晨检，我们会使用摄像头采集人脸和手部照片，并连同体温和健康问询结果上传至服务器；\n"
            + "3. 未经您的同意，我们不会将上述信息提供给第三方。\n"
            + "点击“同意”即表示您已阅读并同意《隐私政策》。";

    /**
     * 显示隐私政策提示框：同意时回调，不同意时退出应用
     */
    public static void showPrivacyDialog(Context context, MaterialDialog.SingleButtonCallback onAgree) {
        // cancelable(false) means neither the back key nor a tap outside can close the dialog, so
        // one of the two buttons has to be chosen.
        new MaterialDialog.Builder(context)
                .title("隐私政策")
                .content(PRIVACY_CONTENT)
                .positiveText("同意")
                .onPositive(onAgree)
                .negativeText("不同意")
                .onNegative((dialog, which) -> {
                    dialog.dismiss();
                    // With a context that is not an Activity, a refusal only dismisses the dialog.
                    if (context instanceof Activity) {
                        ((Activity) context).finishAffinity();
                    }
                })
                .cancelable(false)
                .show();
    }
}
