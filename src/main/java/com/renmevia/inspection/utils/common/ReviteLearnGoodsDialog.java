/*
 * Confirmation dialog with close, cancel and confirm buttons and a fixed hint text. Close and
 * cancel only dismiss it. Confirm dismisses it and then runs the given callback on TaskRunner's
 * background pool.
 */
package com.renmevia.inspection.utils.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renmevia.inspection.R;

/**
 * @describe 确认提示弹窗
 */

public class ReviteLearnGoodsDialog extends Dialog implements View.OnClickListener {
    /**
     * This runs on a pool thread, not the main thread, so any view work inside it must be posted
     * back, for example with TaskRunner.exeInMainThread.
     */
    final Runnable onSureDelete;

    public ReviteLearnGoodsDialog(Context context, Runnable onSureDelete) {
        super(context, R.style.dialog_style);
        this.onSureDelete = onSureDelete;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_delete_learn_goods);
        View close = findViewById(R.id.close_button);
        close.setOnClickListener(this);
        View hintContainer = findViewById(R.id.hint_message);
        String text = getContext().getString(R.string.yg_ai_rivite_learn_goods_hint);
        ((TextView) hintContainer).setText(text);
        View cancel = findViewById(R.id.cancel_action);
        cancel.setOnClickListener(this);
        View sure = findViewById(R.id.sure_action);
        sure.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();
        // Clicks from any other view match neither check and do nothing.
        if (id == R.id.close_button || id == R.id.cancel_action) {
            dismiss();
        }
        if (id == R.id.sure_action) {
            dismiss();
            TaskRunner.async(onSureDelete);
        }
    }
}
