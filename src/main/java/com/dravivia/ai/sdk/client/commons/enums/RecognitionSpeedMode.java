/*
 * Single-constant enum; only the constant's name matters to the service.
 */
package com.dravivia.ai.sdk.client.commons.enums;

/**
 * Recognition speed of the AI service; the name is sent in DraviviaAiConfig.
 */
public enum RecognitionSpeedMode {
    MODE_NORMAL
}
