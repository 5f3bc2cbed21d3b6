/*
 * Modal loading dialog without a title bar that shows the dialog_loading layout on a transparent
 * window and lets the caller change its message. The back button does not cancel it, so code must
 * dismiss it.
 */
package com.renmevia.inspection.utils.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

import com.renmevia.inspection.R;

public class LoadingDialog extends Dialog {

    private TextView messageView;

    public LoadingDialog(Context context) {
        super(context);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
        setCancelable(false);

        messageView = findViewById(R.id.message);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * The text view is looked up in the constructor, so this works even before the dialog is
     * shown.
     */
    public void setMessage(String message) {
        messageView.setText(message);
    }
}
