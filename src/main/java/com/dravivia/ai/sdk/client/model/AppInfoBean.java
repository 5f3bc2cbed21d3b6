/*
 * Read-only holder of one version name, exposed through getVersionName.
 */
package com.dravivia.ai.sdk.client.model;

/**
 * Information about an upgrade package of the AI plugin (PluginManager knows none).
 */
public class AppInfoBean {
    private String versionName;

    public String getVersionName() {
        return versionName;
    }
}
