/* Stand-in for XUI's XUIAlphaTextView: a plain TextView. */
package com.xuexiang.xui.widget.alpha;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Pressing or disabling does not change the alpha here, unlike XUI's, which dims the text in those
 * states.
 */
public class XUIAlphaTextView extends AppCompatTextView {

    public XUIAlphaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
