/* Stand-in for XUI's TimePickerBuilder: collects title and start date for a TimePickerView (a date picker). */
package com.xuexiang.xui.widget.picker.widget.builder;

import android.content.Context;

import com.xuexiang.xui.widget.picker.widget.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {

    private final Context mContext;
    private final TimePickerView.OnTimeSelectListener mListener;
    private String mTitle;
    private Calendar mDate;

    public TimePickerBuilder(Context context, TimePickerView.OnTimeSelectListener listener) {
        mContext = context;
        mListener = listener;
    }

    /**
     * Which of year, month, day, hour, minute, second are picked. Every caller picks the date
     * only (true, true, true, false, false, false), which is what TimePickerView offers.
     */
    public TimePickerBuilder setType(boolean... type) {
        // The flags are ignored here, so a call asking for hours, minutes or seconds still gets a
        // date-only picker.
        return this;
    }

    public TimePickerBuilder setTitleText(String title) {
        mTitle = title;
        return this;
    }

    public TimePickerBuilder setDate(Calendar date) {
        mDate = date;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(mContext, mListener, mTitle, mDate);
    }
}
