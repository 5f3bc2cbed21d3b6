/* Stand-in for XUI's MaterialSearchView: a plain FrameLayout (only a binding names it). */
package com.xuexiang.xui.widget.searchview;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.FrameLayout;

public class MaterialSearchView extends FrameLayout {

    public MaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
