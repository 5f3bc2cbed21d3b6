/*
 * Single-constant enum; only the constant's name matters to the service.
 */
package com.dravivia.ai.sdk.client.commons.enums;

/**
 * What the AI service is used for; the name is sent to the service at init.
 */
public enum BusinessMode {
    RECOGNITION
}
