/* Stand-in for XUI's XUIAlphaLinearLayout: a plain LinearLayout. */
package com.xuexiang.xui.widget.alpha;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;

/**
 * Pressing or disabling does not change the alpha here, unlike XUI's, which dims the layout in
 * those states.
 */
public class XUIAlphaLinearLayout extends LinearLayout {

    public XUIAlphaLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
