/*
 * Loading dialog built on MiniLoadingDialog. The factories fill in default text, make it
 * cancelable and can show it at once. On creation it switches its window to immersive full screen,
 * so the status and navigation bars stay hidden.
 */
package com.renmevia.inspection.utils.common;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;

public class YgLoading extends MiniLoadingDialog {
    public static YgLoading build(Context context) {
        return build(context, null);
    }

    public static YgLoading build(Context context, String loadingText) {
        // Null or empty text falls back to the default label.
        final String loading = TextUtils.isEmpty(loadingText) ? "正在加载" : loadingText;
        YgLoading dialog = new YgLoading(context, loading);
        // Unlike LoadingDialog, this one can be cancelled with the back button.
        dialog.setCancelable(true);

        return dialog;
    }

    public static YgLoading show(Context context) {
        return show(context, null);
    }

    public static YgLoading show(Context context, String loadingText) {
        YgLoading loading = build(context, loadingText);
        loading.show();
        return loading;
    }

    public YgLoading(Context context, String loadingText) {
        super(context, loadingText);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so that the window and its content view are already set up.
        turnOnFullScreen();
    }

    private void turnOnFullScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Sticky immersive mode hides the bars again shortly after the user swipes them in. The
        // layout flags keep the content drawn under the bars, so it does not jump when they
        // appear.
        getWindow().findViewById(android.R.id.content).setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
