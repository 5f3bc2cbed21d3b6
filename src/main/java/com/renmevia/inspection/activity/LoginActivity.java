/*
 * Login screen that opens LoginFragment with the starting intent's extras, uses a white status bar
 * style, and turns off slide-back.
 */
package com.renmevia.inspection.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;

import com.renmevia.inspection.fragment.other.LoginFragment;
import com.xuexiang.xui.utils.KeyboardUtils;
import com.xuexiang.xui.utils.StatusBarUtils;

public class LoginActivity extends com.renmevia.inspection.core.BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openPage(LoginFragment.class, getIntent().getExtras());
    }

    @Override
    protected void initStatusBarStyle() {
        StatusBarUtils.initStatusBarStyle(this, false, Color.WHITE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super.onKeyDown runs only when KeyboardUtils.onDisableBackKeyDown returns true;
        // otherwise false is returned and the base handling is skipped.
        if(KeyboardUtils.onDisableBackKeyDown(keyCode)) {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    @Override
    protected boolean isSupportSlideBack() {
        // Returning false turns off slide-to-go-back on this screen.
        return false;
    }
}
