/* Stand-in for XUI's StatefulLayout: a FrameLayout showing its children (content), a spinner (loading) or an empty text. */
package com.xuexiang.xui.widget.statelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class StatefulLayout extends FrameLayout {

    private ProgressBar mLoadingView;
    private TextView mEmptyView;

    public StatefulLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showLoading() {
        show(loadingView());
    }

    public void showEmpty() {
        show(emptyView());
    }

    public void showContent() {
        show(null);
    }

    /**
     * Shows the given state view (null: the content) and hides every other child.
     */
    private void show(View stateView) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean isStateView = child == mLoadingView || child == mEmptyView;
            child.setVisibility((stateView == null ? !isStateView : child == stateView) ? VISIBLE : GONE);
        }
    }

    private View loadingView() {
        if (mLoadingView == null) {
            mLoadingView = new ProgressBar(getContext());
            addView(mLoadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        return mLoadingView;
    }

    private View emptyView() {
        if (mEmptyView == null) {
            mEmptyView = new TextView(getContext());
            mEmptyView.setText("暂无数据");
            addView(mEmptyView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        return mEmptyView;
    }
}
