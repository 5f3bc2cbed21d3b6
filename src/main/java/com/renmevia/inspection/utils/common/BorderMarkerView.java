/*
 * A View that draws one recognition result: a stroked box with a filled label strip above it,
 * holding a name on the left and an optional price on the right. setScaleOffsetSize must run
 * first. It scales a source rect into view coordinates, sizes and places the view through
 * FrameLayout layout params, and creates the strip and box rects. setName, setPrice and
 * setTextBackgroundHeight then adjust those rects. Widths, sizes and heights given to setters are
 * dp, converted to px with AutoSizeUtils. Setting isOnlyDrawStroke draws just the box.
 */
package com.renmevia.inspection.utils.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * @class 识别结果框 组件
 */
public class BorderMarkerView extends View {
    /**
     * The box in view-local coordinates, placed below the label strip; it stays null until
     * setScaleOffsetSize runs.
     */
    private Rect rect;
    private int rectStrokeColor;
    private int rectStrokeWidth;

    private int textColor;
    private int textPriceColor;
    /**
     * 商品名称大小
     */
    private int textSize;
    /**
     * 商品价格大小
     */
    private int textPriceSize;
    private int textBackgroundColor;
    private String name = "";
    private String price = "";
    /**
     * The label strip at the top of the view, from y 0 down to the strip height.
     */
    private Rect textBackRect;
    private int textBackgroundHeight;
    /**
     * Read on every draw; when true, onDraw draws only the box.
     */
    public boolean isOnlyDrawStroke;
    private final Rect fontRect = new Rect();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);//抗锯齿

    public BorderMarkerView(Context context) {
        this(context, null);
    }

    public BorderMarkerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BorderMarkerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRectStrokeColor(int rectStrokeColor) {
        this.rectStrokeColor = rectStrokeColor;
    }

    public void setRectStrokeWidth(int rectStrokeWidth) {
        this.rectStrokeWidth = AutoSizeUtils.dp2px(getContext(),rectStrokeWidth);
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextPriceColor(int textPriceColor){
        this.textPriceColor = textPriceColor;
    }

    /**
     * 商品名称字体大小
     * @param textSize
     */
    public void setTextSize(int textSize) {
        this.textSize = AutoSizeUtils.dp2px(getContext(),textSize);
    }

    /**
     * 商品价格字体大小
     * @param textPriceSize
     */
    public void setTextPriceSize(int textPriceSize){
        this.textPriceSize = AutoSizeUtils.dp2px(getContext(),textPriceSize);
    }

    public void setTextBackgroundColor(int textBackgroundColor) {
        this.textBackgroundColor = textBackgroundColor;
    }

    /**
     * Moves only the strip's bottom edge; the box and the layout height keep their earlier values.
     */
    public void setTextBackgroundHeight(int textBackgroundHeight) {
        this.textBackgroundHeight = AutoSizeUtils.dp2px(getContext(),textBackgroundHeight);
        if (textBackRect != null)
            textBackRect.bottom = textBackRect.top + this.textBackgroundHeight;
    }

    /**
     * Before setScaleOffsetSize has run, only the text is stored; the width is fitted to it once
     * that method runs.
     */
    public void setName(String name) {
        this.name = name;
        if (textBackRect != null)
            adjustWidthToFitText();
    }

    public void setPrice(String price) {
        this.price = price;
        if (textBackRect != null)
            adjustWidthToFitText();
    }

    /**
     * Example: a 200x100 rect at (50,80) with both scales 1.5 and no strip height set gives width
     * 300 and height (int)(150+4)=154. The strip height is 60, the box is (0,60,300,214) and the
     * view is 300x214. Margins are left 75 and top 120-60=60.
     */
    public void setScaleOffsetSize(float scaleX, float scaleY,Rect rect) {
        //获取需要展示的数据
        int width = (int) (rect.width() * scaleX);
        int height = (int) (rect.height() * scaleY + 4);
        int offset = textBackgroundHeight > 0 ? textBackgroundHeight : 60;
        this.rect = new Rect(0, offset, 0 + width, offset + height);
        //文字背景区域
        textBackRect = new Rect(0, 0, width, offset);
        //这是个图框
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, offset + height);
        //输入宽高
        layoutParams.leftMargin = (int) (rect.left * scaleX);
        layoutParams.topMargin = (int) (rect.top * scaleY) - offset;
        // Clamped so a box near the top edge cannot get a negative margin; the box then sits lower
        // than the scaled source rect.
        if (layoutParams.topMargin < 0)
            layoutParams.topMargin = 0;
        setLayoutParams(layoutParams);
        adjustWidthToFitText();
    }

    /**
     * Needed width is padding + name width + (space + price width, when a price and price size
     * exist) + space, and it never drops below the box width. Example at 1 px per dp:
     * 10+120+(16+40)+16=202, so a 300 wide box stays 300. Skipped while the text size is 0 or the
     * name is empty.
     */
    private void adjustWidthToFitText() {
        if (textSize == 0)
            return;
        if (name == null || name.isEmpty() || textBackRect == null)
            return;
        //文字左右边框留出10dp的间距
        int padding = AutoSizeUtils.dp2px(getContext(), 10f);
        //价格名称和价格留出16dp的间距
        int space = AutoSizeUtils.dp2px(getContext(), 16f);

        paint.setTextSize(textSize);
        paint.setFakeBoldText(false);
        //计算显示名称所要的宽度
        float nameWidth = paint.measureText(name);

        //判断是否需要显示价格
        int tempWidth = 0;
        if (price != null && !price.isEmpty() && textPriceSize > 0) {
            paint.setTextSize(textPriceSize);
            paint.setFakeBoldText(true);
            float priceWidth = paint.measureText(price);
            //计算所需要的价格宽度
            tempWidth = space + (int) priceWidth;
        }

        //现在的宽度是（文字边框间距+名称宽度+价格宽度+价格和名称间距）
        int currWidth = padding + (int) nameWidth + tempWidth + space;
        //原始宽度
        int oldWidth = rect != null ? rect.width() : 0;
        //取最大值
        int newWidth = Math.max(currWidth, oldWidth);

        textBackRect.right = textBackRect.left + newWidth;
        if (rect != null)
            rect.right = rect.left + newWidth;
        // Layout params are reassigned only when the width or total height differs, since
        // setLayoutParams requests a new layout.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        if (lp != null) {
            //计算需要的高度
            int oldHeight = rect != null ? rect.height() : 0;
            //原本的高度
            int currHeight = lp.height;
            //与当前控件的宽高比较，如果需要更改 我需要改
            if (lp.width != newWidth || currHeight != textBackRect.height() + oldHeight) {
                lp.width = newWidth;
                lp.height = textBackRect.height() + oldHeight;
                setLayoutParams(lp);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //是否只画边框
        if (isOnlyDrawStroke) {
            if (rect != null) {
                paint.setColor(rectStrokeColor);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(rectStrokeWidth);
                paint.setFakeBoldText(true);
                canvas.drawRect(rect, paint);
            }
            return;
        }

        //边框
        if (rect != null) {
            paint.setColor(rectStrokeColor);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(rectStrokeWidth);
            paint.setFakeBoldText(true);
            canvas.drawRect(rect, paint);
        }
        //文字左右边框留出10dp的间距
        int padding = AutoSizeUtils.dp2px(getContext(), 10f);
        //价格名称和价格留出16dp的间距
        int space = AutoSizeUtils.dp2px(getContext(), 16f);
        //文字背景框
        paint.setColor(textBackgroundColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setFakeBoldText(false);
        // Draws a copy so textBackRect keeps its own bottom; the drawn strip's bottom is taken
        // from textBackgroundHeight.
        Rect backRect = new Rect(textBackRect);
        backRect.bottom = textBackgroundHeight;
        canvas.drawRect(backRect, paint);
        //商品名称
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setStyle(Paint.Style.FILL);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float top = fontMetrics.top;
        float bottom = fontMetrics.bottom;
        // Centers the text vertically in the strip, where ascent top is negative. Example: height
        // 60, top -30, bottom 8 gives (60+30-8)/2=41.
        int baseLineY = (int) (textBackgroundHeight - top - bottom) / 2;
        canvas.drawText(name, backRect.left + padding, backRect.top + baseLineY, paint);

        if (price == null || price.isEmpty())
            return;
        //商品价格
        paint.setColor(textPriceColor);
        paint.setTextSize(textPriceSize);
        paint.setStyle(Paint.Style.FILL);
        paint.setFakeBoldText(true);
        fontMetrics = paint.getFontMetrics();
        top = fontMetrics.top;
        bottom = fontMetrics.bottom;
        baseLineY = (int) (textBackgroundHeight - top - bottom) / 2;
        //根据文本域框绘制 文本长度
        paint.getTextBounds(price, 0, price.length(), fontRect);
        //价格靠右绘制
        canvas.drawText(price, backRect.right - fontRect.width() - space, backRect.top + baseLineY, paint);
    }
}
