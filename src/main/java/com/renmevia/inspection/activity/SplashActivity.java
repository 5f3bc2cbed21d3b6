/*
 * Launch screen that gates entry on privacy consent, then asks the server whether this device,
 * identified by its Android ID, is activated. It opens the activation screen or, after storing the
 * returned token and entity details, the main screen. onCreate starts the check at once, and
 * consent is saved before the network call, so the dialog appears only while consent is
 * unrecorded. The splash finishes itself once a successful reply is handled; on a request error
 * onSuccess is not reached and the splash stays open.
 */
package com.renmevia.inspection.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.renmevia.inspection.R;
import com.renmevia.inspection.core.http.api.ApiService;
import com.renmevia.inspection.core.http.entity.Active;
import com.renmevia.inspection.core.http.entity.ActiveSuccess;
import com.renmevia.inspection.core.http.subscriber.TipRequestSubscriber;
import com.renmevia.inspection.utils.MMKVUtils;
import com.renmevia.inspection.utils.NavigationBarUtil;
import com.renmevia.inspection.utils.SettingUtils;
import com.renmevia.inspection.utils.TokenUtils;
import com.renmevia.inspection.utils.Utils;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.request.CustomRequest;
import com.xuexiang.xhttp2.utils.HttpUtils;
import com.xuexiang.xui.utils.KeyboardUtils;
import com.xuexiang.xutil.app.ActivityUtils;
import com.xuexiang.xutil.system.DeviceUtils;

import me.jessyan.autosize.internal.CancelAdapt;

public class SplashActivity extends AppCompatActivity implements CancelAdapt {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        NavigationBarUtil.hideNavigationBar(this);
        onSplashFinished();
    }


    protected void onSplashFinished() {
        if (SettingUtils.isAgreePrivacy()) {
            loginOrGoMainPage();
        } else {
            // Only this positive-button callback continues the flow, and it persists consent
            // before requesting activation.
            Utils.showPrivacyDialog(this, (dialog, which) -> {
                dialog.dismiss();
                SettingUtils.setIsAgreePrivacy(true);
                loginOrGoMainPage();
            });
        }
    }

    private void loginOrGoMainPage() {
        getActive();
    }

    private void getActive() {
        Active active = new Active(DeviceUtils.getAndroidID());
        // The request is retried up to three times before any error reaches the subscriber.
        CustomRequest customerRequest = XHttp.custom().retryCount(3);
        customerRequest.apiCall(customerRequest.create(ApiService.IPostService.class).active(HttpUtils.getJsonRequestBody(active)))
                .subscribeWith(new TipRequestSubscriber<ActiveSuccess>() {
                    @Override
                    protected void onSuccess(ActiveSuccess activeSuccess) {
                        // An is_active of 0 means the device is not activated; any other value is
                        // treated as activated.
                        if (0 == activeSuccess.getIs_active()) {
                            ActivityUtils.startActivity(ActivateActivity.class);
                        } else {
                            // If the token cannot be handled, no screen is started, but the splash
                            // still finishes below.
                            boolean token = TokenUtils.handleLoginSuccess(activeSuccess.getSccess_token());
                            if (token) {
                                MMKVUtils.put("entity_name", activeSuccess.getEntity_name());
                                MMKVUtils.put("code", activeSuccess.getCode());
                                ActivityUtils.startActivity(MainActivity.class);
                            }
                        }
                        // Runs in both branches so the splash leaves the back stack after a
                        // successful reply.
                        finish();
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Because of the &&, super.onKeyDown runs only when KeyboardUtils.onDisableBackKeyDown
        // returns true; otherwise the key reports as not handled.
        return KeyboardUtils.onDisableBackKeyDown(keyCode) && super.onKeyDown(keyCode, event);
    }

}
