/* Stand-in for UVCAndroid's com.serenegiant.usb.Size: one frame size a camera offers (its frame type, width and height). */
package com.serenegiant.usb;

public class Size {
    public int type;
    public int width;
    public int height;

    public Size(int type, int width, int height) {
        this.type = type;
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return "Size(" + width + "x" + height + ", type=" + type + ")";
    }
}
