/*
 * Eagerly created singleton whose setters discard their arguments and whose query always returns
 * null, so callers get no upgrade information from it.
 */
package com.dravivia.ai.sdk.client.upgrade;

import android.content.Context;

import com.dravivia.ai.sdk.client.callback.IDraviviaAIServiceCallback;
import com.dravivia.ai.sdk.client.model.AppInfoBean;

/**
 * The AI plugin's upgrade source. The app configures none: no upgrade package is known, so the
 * client's callback and install handler are never needed and are not kept.
 */
public class PluginManager {
    private static final PluginManager instance = new PluginManager();

    /**
     * Shape of a hook that starts an install; setOnInstallCallback accepts one but does not keep
     * it.
     */
    public interface OnInstallCallback {
        void install(Context context, String data);
    }

    public static PluginManager getInstance() {
        return instance;
    }

    public void setServiceCallback(IDraviviaAIServiceCallback serviceCallback) {
    }

    public void setOnInstallCallback(OnInstallCallback onInstallCallback) {
    }

    /**
     * The newest upgrade package of the plugin: none is known, null (DraviviaAiSDKBase then sends
     * no upgrade prompt).
     */
    public AppInfoBean queryAppInfo() {
        return null;
    }
}
