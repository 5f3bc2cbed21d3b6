/* Stand-in for UVCAndroid's com.serenegiant.usb.IFrameCallback: receives each preview frame. */
package com.serenegiant.usb;

import java.nio.ByteBuffer;

public interface IFrameCallback {
    void onFrame(ByteBuffer frame);
}
