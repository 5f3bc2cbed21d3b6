/*
 * Activity base that hosts one Fragment page at a time in the content area.
 */
package com.renmevia.inspection.core;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * 页面基类：以Fragment为页面的Activity
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, so a subclass override runs ahead of the framework's own
        // creation steps.
        initStatusBarStyle();
        super.onCreate(savedInstanceState);
    }

    /**
     * 初始化状态栏的样式，默认不改动
     */
    protected void initStatusBarStyle() {

    }

    /**
     * 是否支持侧滑返回
     */
    protected boolean isSupportSlideBack() {
        return true;
    }

    /**
     * 打开页面：以extras为参数的Fragment填满本Activity
     */
    public void openPage(Class<? extends Fragment> clazz, Bundle extras) {
        // The fragment factory builds the page from its class name, so the class needs a
        // constructor the factory can use; replace then drops any page already in
        // android.R.id.content, and commitNow applies the change before openPage returns.
        Fragment fragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), clazz.getName());
        fragment.setArguments(extras);
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, fragment, clazz.getName())
                .commitNow();
    }
}
