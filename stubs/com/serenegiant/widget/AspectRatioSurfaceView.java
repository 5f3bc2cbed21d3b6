/* Stand-in for UVCAndroid's com.serenegiant.widget.AspectRatioSurfaceView: a SurfaceView that keeps the width/height ratio it is given. */
package com.serenegiant.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class AspectRatioSurfaceView extends SurfaceView {
    private double mRatio;

    public AspectRatioSurfaceView(Context context) {
        super(context);
    }

    public AspectRatioSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAspectRatio(int width, int height) {
        double ratio = height > 0 ? (double) width / height : 0;
        if (ratio != mRatio) {
            mRatio = ratio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (mRatio <= 0 || width == 0 || height == 0) {
            return;
        }
        // Shrinks one side so the view fits inside what it was given at the set ratio.
        if (width > height * mRatio) {
            width = (int) (height * mRatio);
        } else {
            height = (int) (width / mRatio);
        }
        setMeasuredDimension(width, height);
    }
}
