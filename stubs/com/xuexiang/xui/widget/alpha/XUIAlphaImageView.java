/* Stand-in for XUI's XUIAlphaImageView: a plain ImageView. */
package com.xuexiang.xui.widget.alpha;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Pressing or disabling does not change the alpha here, unlike XUI's, which dims the view in those
 * states.
 */
public class XUIAlphaImageView extends AppCompatImageView {

    public XUIAlphaImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
