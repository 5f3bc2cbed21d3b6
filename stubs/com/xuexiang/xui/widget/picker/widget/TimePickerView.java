/* Stand-in for XUI's TimePickerView: a DatePickerDialog (year, month, day) that hands the chosen date to its listener. */
package com.xuexiang.xui.widget.picker.widget;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private final Context mContext;
    private final OnTimeSelectListener mListener;
    private final String mTitle;
    private final Calendar mDate;

    public TimePickerView(Context context, OnTimeSelectListener listener, String title, Calendar date) {
        mContext = context;
        mListener = listener;
        mTitle = title;
        // A null date throws NullPointerException here, unlike XUI's picker, which opens on the
        // current date when none was set.
        mDate = (Calendar) date.clone();
    }

    /**
     * Opens on the date given to the builder, or on the last date chosen.
     */
    public void show() {
        DatePickerDialog dialog = new DatePickerDialog(mContext, (view, year, month, dayOfMonth) -> {
            mDate.set(year, month, dayOfMonth);
            if (mListener != null) {
                mListener.onTimeSelect(mDate.getTime(), view);
            }
        }, mDate.get(Calendar.YEAR), mDate.get(Calendar.MONTH), mDate.get(Calendar.DAY_OF_MONTH));
        dialog.setTitle(mTitle);
        dialog.show();
    }
}
