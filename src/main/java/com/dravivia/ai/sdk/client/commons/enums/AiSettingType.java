/*
 * Single-constant enum; only the constant's name matters to the service.
 */
package com.dravivia.ai.sdk.client.commons.enums;

/**
 * Pages of the AI plugin's settings; the name is sent to the service.
 */
public enum AiSettingType {
    SETTING
}
