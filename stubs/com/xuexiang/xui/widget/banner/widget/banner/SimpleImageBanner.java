/* Stand-in for XUI's SimpleImageBanner: a plain FrameLayout (only a binding names it). */
package com.xuexiang.xui.widget.banner.widget.banner;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.FrameLayout;

public class SimpleImageBanner extends FrameLayout {

    public SimpleImageBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
