/*
 * Receives an integer message code and value forwarded by AiSdkTool.onMessage.
 */
package com.renmevia.inspection.utils.common;

public interface AiMessageListener {
    void onMessage(int what, int value);
}
