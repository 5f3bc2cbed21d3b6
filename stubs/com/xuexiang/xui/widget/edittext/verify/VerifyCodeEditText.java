/* Stand-in for XUI's VerifyCodeEditText: one EditText taking a code of fixed length (android:maxLength, 6 when unset; digits unless android:inputType says otherwise). */
package com.xuexiang.xui.widget.edittext.verify;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class VerifyCodeEditText extends AppCompatEditText {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    public VerifyCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs.getAttributeValue(ANDROID_NS, "maxLength") == null) {
            setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        }
        if (attrs.getAttributeValue(ANDROID_NS, "inputType") == null) {
            setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        setSingleLine();
        setMinEms(6);
    }

    /**
     * @return what was typed
     */
    public String getInputValue() {
        return getText() == null ? "" : getText().toString();
    }

    public void clearInputValue() {
        setText("");
    }
}
