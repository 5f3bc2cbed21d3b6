package com.dravivia.ai.sdk.client.model;

/**
 * Information about an upgrade package of the AI plugin.
 */
public class AppInfoBean {
    private String versionName;

    public AppInfoBean(String versionName) {
        this.versionName = versionName;
    }

    public String getVersionName() {
        return versionName;
    }
}
