/* Stand-in for XUI's OptionsPickerView: a single-choice list dialog; a tap on an entry hands its index to the listener and closes the list (unless the listener returns true). */
package com.xuexiang.xui.widget.picker.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        /**
         * @return true to keep the list open
         */
        boolean onOptionsSelect(View v, int options1, int options2, int options3);
    }

    private final Context mContext;
    private final OnOptionsSelectListener mListener;
    private final String mTitle;
    private final int mTitleSize;
    private final int mContentTextSize;
    private final int mSubCalSize;
    private int mSelectOption;
    private final List<T> mItems = new ArrayList<>();

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title,
                             int titleSize, int contentTextSize, int subCalSize, int selectOption) {
        mContext = context;
        mListener = listener;
        mTitle = title;
        mTitleSize = titleSize;
        mContentTextSize = contentTextSize;
        mSubCalSize = subCalSize;
        mSelectOption = selectOption;
    }

    public void setPicker(List<T> items) {
        mItems.clear();
        mItems.addAll(items);
    }

    public void show() {
        TextView titleView = new TextView(mContext);
        titleView.setText(mTitle);
        int padding = (int) (16 * mContext.getResources().getDisplayMetrics().density);
        titleView.setPadding(padding, padding, padding, padding);
        setSize(titleView, mTitleSize);
        ArrayAdapter<T> adapter = new ArrayAdapter<T>(mContext, android.R.layout.select_dialog_singlechoice, mItems) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                setSize((TextView) view, mContentTextSize);
                return view;
            }
        };
        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setCustomTitle(titleView)
                .setSingleChoiceItems(adapter, mSelectOption, null)
                .setNegativeButton("取消", null)
                .create();
        // The listener runs as soon as an entry is tapped, unlike XUI's picker, which hands over
        // the choice only when its confirm button is pressed.
        dialog.getListView().setOnItemClickListener((parent, view, position, id) -> {
            mSelectOption = position;
            if (!mListener.onOptionsSelect(view, position, 0, 0)) {
                dialog.dismiss();
            }
        });
        dialog.show();
        setSize(dialog.getButton(AlertDialog.BUTTON_NEGATIVE), mSubCalSize);
    }

    private static void setSize(TextView view, int sp) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }
}
