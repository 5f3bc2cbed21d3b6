/* Stand-in for XUI's MaterialEditText: a plain EditText (text, focus) whose editor-action listener takes the view as a View. */
package com.xuexiang.xui.widget.edittext.materialedittext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

public class MaterialEditText extends AppCompatEditText {

    public interface OnEditorActionListener {
        boolean onEditorAction(View v, int actionId, KeyEvent event);
    }

    public MaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnEditorActionListener(OnEditorActionListener listener) {
        super.setOnEditorActionListener(listener == null ? null : listener::onEditorAction);
    }
}
