/*
 * A view that draws four red circular handles joined into a quadrilateral and lets the user drag
 * each handle. Corners either come from setupInitPoints in the order left-top, right-top,
 * right-bottom, left-bottom, or are created in draw, inset by the radius from the measured size. A
 * touch down picks the handle whose square box contains the touch. Each move shifts that handle by
 * the finger's delta, as long as the new spot stays inside the view. Getters expose the live Point
 * objects and the view size so callers can read the region.
 */
package com.renmevia.inspection.utils.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.renmevia.inspection.utils.MLog;

import java.util.ArrayList;
import java.util.List;

/**
 *添加4个点,画方框
 */
public class CropView extends View {
    private static final String TAG = "CropView";


    /**
     * Serves as the circle radius, the half-side of each square hit box, and the inset of the
     * default corners.
     */
    private  final int radius = 20;

    private  Point leftTopPoint;
    private  Point rightTopPoint;
    private  Point rightBottomPoint;
    private  Point leftBottomPoint;


    /**
     * The same object as one of the corner fields, so moving it changes that corner directly; null
     * when the down touch hit no handle.
     */
    private  Point currentTouchPoint;

    public CropView(Context context) {
        this(context,null);
        init();
    }

    public CropView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
        init();
    }

    public CropView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
    }
    private int width;
    private int height;
    private int downX;
    private int downY;
    /**
     * Set true on the first accepted move; nothing in this class sets it back to false.
     */
    public boolean isDragged = false;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = computeMeasureSize(100,widthMeasureSpec );
        height = computeMeasureSize(100, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private int computeMeasureSize(int size, int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int modeSize = MeasureSpec.getSize(measureSpec);
        // AT_MOST and EXACTLY take the spec's size; UNSPECIFIED falls back to 100 px.
        return (mode == MeasureSpec.AT_MOST || mode == MeasureSpec.EXACTLY) ? modeSize : size;
    }

    /**
     * The array must hold exactly four points or IllegalArgumentException is thrown. The Point
     * references are stored as given, so dragging moves the caller's points.
     */
    public void setupInitPoints(Point[]points){
        if(points== null || points.length != 4) {
            throw new IllegalArgumentException("init points must need 4 point");
        }
        leftTopPoint = points[0];
        rightTopPoint = points[1];
        rightBottomPoint = points[2];
        leftBottomPoint = points[3];
        invalidate();
    }
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Defaults are built on the first draw after measuring. Example: a 400x300 view gives
        // (20,20), (380,20), (380,280), (20,280). A single null corner replaces all four.
        if(leftTopPoint == null || rightTopPoint == null|| rightBottomPoint == null || leftBottomPoint == null) {
            leftTopPoint = new Point(radius,radius);
            rightTopPoint = new Point(width - radius,radius);
            rightBottomPoint = new Point(width - radius,height - radius);
            leftBottomPoint = new Point(radius,height - radius);
        }
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.RED);

        canvas.drawCircle(leftTopPoint.x,leftTopPoint.y, radius,paint);
        canvas.drawCircle(rightTopPoint.x,rightTopPoint.y, radius,paint);
        canvas.drawCircle(rightBottomPoint.x,rightBottomPoint.y, radius,paint);
        canvas.drawCircle(leftBottomPoint.x,leftBottomPoint.y, radius,paint);

        canvas.drawLine(leftTopPoint.x,leftTopPoint.y, rightTopPoint.x,rightTopPoint.y,paint);
        canvas.drawLine(rightTopPoint.x,rightTopPoint.y, rightBottomPoint.x,rightBottomPoint.y,paint);
        canvas.drawLine(rightBottomPoint.x,rightBottomPoint.y, leftBottomPoint.x,leftBottomPoint.y,paint);
        canvas.drawLine(leftBottomPoint.x,leftBottomPoint.y, leftTopPoint.x,leftTopPoint.y,paint);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:{
                downX = (int) event.getX();
                downY = (int) event.getY();
                // Null when no handle is under the finger; later moves in this gesture are then
                // ignored.
                currentTouchPoint = getTouchPoint(downX, downY);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                int currentX = (int) event.getX();
                int currentY = (int) event.getY();
                if(currentTouchPoint != null){
                    int offsetX = currentX - downX;
                    int offsetY = currentY - downY;
                    int newX = currentTouchPoint.x + offsetX;
                    int newY = currentTouchPoint.y + offsetY;
                    // downX/downY advance only when a move is accepted. After a rejected move, the
                    // next offset is therefore measured from the last accepted position.
                    if(canMove(newX,newY)) {
                        isDragged = true;
                        currentTouchPoint.x = newX;
                        currentTouchPoint.y = newY;
                        downX = currentX;
                        downY = currentY;
                        invalidate();
                    }
                }


                break;
            }
            case MotionEvent.ACTION_UP: {
                break;
            }
            default:
                break;
        }
        // Returning true consumes every event, so this view keeps receiving the MOVE events of the
        // gesture.
        return true;
    }

    private Point getTouchPoint(int x, int y) {
        List<Point> points= new ArrayList<>();
        if(this.leftTopPoint != null) {
            points.add(this.leftTopPoint);
        }
        if(this.rightTopPoint != null) {
            points.add(this.rightTopPoint);
        }
        if(this.rightBottomPoint != null) {
            points.add(this.rightBottomPoint);
        }
        if(this.leftBottomPoint != null) {
            points.add(this.leftBottomPoint);
        }
        if( points.size() == 0) {
            return null;
        }
        for (Point point : points) {
            MLog.d(TAG,"point ::: "+point);
        }
        for (Point point : points) {
            // Square hit test; where boxes overlap, the first match in left-top, right-top,
            // right-bottom, left-bottom order wins.
            boolean isInRect = x >= (point.x - radius) && x <= (point.x + radius) && y >= (point.y - radius) && y <= (point.y + radius);
            if(isInRect) {
                return point;
            }
        }
        return null;
    }

    boolean canMove(int x ,int y) {
        // Rect.contains excludes the right and bottom edges, so x must be in [0, width) and y in
        // [0, height).
        return new Rect(0,0,width,height).contains(x, y);
    }


    public Point getLeftTopPoint() {
        return leftTopPoint;
    }

    public Point getRightTopPoint() {
        return rightTopPoint;
    }

    public Point getRightBottomPoint() {
        return rightBottomPoint;
    }

    public Point getLeftBottomPoint() {
        return leftBottomPoint;
    }

    public int getViewWidth() {
        return width;
    }

    public int getViewHeight() {
        return height;
    }
}
