/* Stand-in for XUI's MiniLoadingDialog: a small dialog with a spinner and a message. */
package com.xuexiang.xui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class MiniLoadingDialog extends Dialog {

    private final String mMessage;

    public MiniLoadingDialog(Context context, String message) {
        super(context);
        mMessage = message;
    }

    /**
     * Builds its content in code from a platform ProgressBar and a TextView on a plain untitled
     * Dialog, unlike XUI, which inflates its own layout with its own spinner view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(getContext()));
        TextView messageView = new TextView(getContext());
        messageView.setText(mMessage);
        layout.addView(messageView);
        setContentView(layout);
    }
}
