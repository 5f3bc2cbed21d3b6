/* Stand-in for XUI's OptionsPickerBuilder: collects title, text sizes and the preselected index for an OptionsPickerView. */
package com.xuexiang.xui.widget.picker.widget.builder;

import android.content.Context;

import com.xuexiang.xui.widget.picker.widget.OptionsPickerView;

public class OptionsPickerBuilder {

    private final Context mContext;
    private final OptionsPickerView.OnOptionsSelectListener mListener;
    private String mTitle;
    /**
     * Sizes never set stay 0, and OptionsPickerView then sets 0 sp text, unlike XUI's builder,
     * which has its own default sizes.
     */
    private int mTitleSize;
    private int mContentTextSize;
    private int mSubCalSize;
    private int mSelectOption;

    public OptionsPickerBuilder(Context context, OptionsPickerView.OnOptionsSelectListener listener) {
        mContext = context;
        mListener = listener;
    }

    public OptionsPickerBuilder setTitleText(String title) {
        mTitle = title;
        return this;
    }

    public OptionsPickerBuilder setTitleSize(int sp) {
        mTitleSize = sp;
        return this;
    }

    public OptionsPickerBuilder setContentTextSize(int sp) {
        mContentTextSize = sp;
        return this;
    }

    /**
     * Text size of the cancel button.
     */
    public OptionsPickerBuilder setSubCalSize(int sp) {
        mSubCalSize = sp;
        return this;
    }

    public OptionsPickerBuilder setSelectOptions(int option) {
        mSelectOption = option;
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(mContext, mListener, mTitle, mTitleSize, mContentTextSize, mSubCalSize, mSelectOption);
    }
}
