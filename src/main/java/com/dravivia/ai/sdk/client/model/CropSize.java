/*
 * Plain holder of a four-corner region plus the size of the view the corners are measured in; the
 * fields are public and mutable, and nothing is validated.
 */
package com.dravivia.ai.sdk.client.model;

/**
 * The recognition area of a frame: its four corners, in the coordinates of a crop view of
 * cropViewWidth x cropViewHeight.
 */
public class CropSize {
    public int leftTopPointX;
    public int leftTopPointY;
    public int rightTopPointX;
    public int rightTopPointY;
    public int rightBottomPointX;
    public int rightBottomPointY;
    public int leftBottomPointX;
    public int leftBottomPointY;
    /**
     * The corners mean something only relative to this size: a point at x=150 in a view 300 wide
     * lies at half the view's width, whatever the frame's pixel size.
     */
    public int cropViewWidth;
    public int cropViewHeight;

    public CropSize(int leftTopPointX, int leftTopPointY, int rightTopPointX, int rightTopPointY,
                    int rightBottomPointX, int rightBottomPointY, int leftBottomPointX, int leftBottomPointY,
                    int cropViewWidth, int cropViewHeight) {
        this.leftTopPointX = leftTopPointX;
        this.leftTopPointY = leftTopPointY;
        this.rightTopPointX = rightTopPointX;
        this.rightTopPointY = rightTopPointY;
        this.rightBottomPointX = rightBottomPointX;
        this.rightBottomPointY = rightBottomPointY;
        this.leftBottomPointX = leftBottomPointX;
        this.leftBottomPointY = leftBottomPointY;
        this.cropViewWidth = cropViewWidth;
        this.cropViewHeight = cropViewHeight;
    }
}
