/* Stand-in for XUI's KeyboardUtils: the back-key filter of the kiosk screens. */
package com.xuexiang.xui.utils;

import android.view.KeyEvent;

public final class KeyboardUtils {

    private KeyboardUtils() {
    }

    /**
     * @return false for the back key (its default handling is to be skipped), true for any other key
     */
    public static boolean onDisableBackKeyDown(int keyCode) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }
}
