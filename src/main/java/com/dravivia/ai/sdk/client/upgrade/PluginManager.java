package com.dravivia.ai.sdk.client.upgrade;

import android.content.Context;

import com.dravivia.ai.sdk.client.callback.IDraviviaAIServiceCallback;
import com.dravivia.ai.sdk.client.model.AppInfoBean;

/**
 * Holds the client's callback and install handler for the AI plugin's installation and upgrade,
 * and answers what upgrade package of the plugin is known.
 */
public class PluginManager {
    private static final PluginManager instance = new PluginManager();

    private IDraviviaAIServiceCallback serviceCallback;
    private OnInstallCallback onInstallCallback;

    public interface OnInstallCallback {
        void install(Context context, String data);
    }

    public static PluginManager getInstance() {
        return instance;
    }

    public void setServiceCallback(IDraviviaAIServiceCallback serviceCallback) {
        this.serviceCallback = serviceCallback;
    }

    public void setOnInstallCallback(OnInstallCallback onInstallCallback) {
        this.onInstallCallback = onInstallCallback;
    }

    /**
     * The newest upgrade package of the plugin. No upgrade source is configured in this app, so
     * none is known: null (DraviviaAiSDKBase then sends no upgrade prompt).
     */
    public AppInfoBean queryAppInfo() {
        return null;
    }
}
