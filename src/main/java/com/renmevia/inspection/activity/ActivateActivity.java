/*
 * Device activation screen: the user types four code parts, and tapping the activate button shows
 * a blocking progress dialog and starts two chained requests. The first posts the Android ID and
 * the four inputs to the register endpoint. When it returns code 0, a second request posts only
 * the Android ID to the active endpoint. If that reply reports the device as active, its token
 * goes to TokenUtils, and a successful login stores the entity name and code in MMKV and opens
 * MainActivity. The dialog stays up across both calls and is hidden in every result callback.
 */
package com.renmevia.inspection.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renmevia.inspection.R;
import com.renmevia.inspection.core.http.api.ApiService;
import com.renmevia.inspection.core.http.entity.Active;
import com.renmevia.inspection.core.http.entity.ActiveSuccess;
import com.renmevia.inspection.core.http.subscriber.TipRequestSubscriber;
import com.renmevia.inspection.utils.DateTimeUtil;
import com.renmevia.inspection.utils.MMKVUtils;
import com.renmevia.inspection.utils.NavigationBarUtil;
import com.renmevia.inspection.utils.TokenUtils;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.model.ApiResult;
import com.xuexiang.xhttp2.request.CustomRequest;
import com.xuexiang.xhttp2.utils.HttpUtils;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.edittext.verify.VerifyCodeEditText;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;
import com.xuexiang.xutil.app.ActivityUtils;
import com.xuexiang.xutil.system.DeviceUtils;

/**
 * 代码校验激活页面
 */

public class ActivateActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Created on the first activation tap and then reused; it cannot be cancelled by back or an
     * outside touch, so the screen stays blocked while the chained requests run.
     */
    private ProgressDialog activateLoadingDialog;
    private TextView tvDate;
    /**
     * The four boxes supply, in order 1 to 4, the code parts passed to the Active constructor in
     * postActive.
     */
    VerifyCodeEditText verifyCodeEditText1;
    VerifyCodeEditText verifyCodeEditText2;
    VerifyCodeEditText verifyCodeEditText3;
    VerifyCodeEditText verifyCodeEditText4;
    SuperButton button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activate);
        NavigationBarUtil.hideNavigationBar(this);

        // 初始化顶部栏
        findViewById(R.id.btnBack).setOnClickListener(view -> finish());
        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText("激活设备");

        tvDate = findViewById(R.id.tvDate);
        // The date is written once here and is not refreshed later by this class.
        updateDate();


        verifyCodeEditText1 = findViewById(R.id.vcet_1);
        verifyCodeEditText2 = findViewById(R.id.vcet_2);
        verifyCodeEditText3 = findViewById(R.id.vcet_3);
        verifyCodeEditText4 = findViewById(R.id.vcet_4);
        button = findViewById(R.id.btn_activate);
        button.setOnClickListener(this);

    }

    private void updateDate() {
        if (tvDate != null) {
            tvDate.setText(DateTimeUtil.formatChineseDate());
        }
    }



    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_activate) {
            // The dialog is shown before the first request and is only hidden in the result
            // callbacks, so it covers both the register call and the following active call.
            showActivateLoading();
            postActive();
        }
    }


    private void showActivateLoading() {
        // 显示加载对话框，阻止用户操作
        if (activateLoadingDialog == null) {
            activateLoadingDialog = new ProgressDialog(this);
            activateLoadingDialog.setMessage("正在激活...");
            activateLoadingDialog.setCancelable(false);
            activateLoadingDialog.setCanceledOnTouchOutside(false);
        }
        // The isShowing check keeps a repeated tap from calling show on a dialog that is already
        // visible.
        if (!activateLoadingDialog.isShowing()) {
            activateLoadingDialog.show();
        }
    }

    private void hideActivateLoading() {
        // 隐藏加载对话框
        if (activateLoadingDialog != null && activateLoadingDialog.isShowing()) {
            activateLoadingDialog.dismiss();
        }
    }

    private void postActive() {
        // 获取设备唯一标识符（Android ID）
        String androidID = DeviceUtils.getAndroidID();

        // 创建激活实体对象
        Active active = new Active(
                androidID,
                verifyCodeEditText1.getInputValue(),
                verifyCodeEditText2.getInputValue(),
                verifyCodeEditText3.getInputValue(),
                verifyCodeEditText4.getInputValue()

        );

        // 发送POST请求到注册接口
        CustomRequest request = XHttp.custom();
        // call is used rather than apiCall, so the raw ApiResult arrives here and its code is
        // checked. Code 0 continues to getActive with the dialog still visible. Any other code
        // hides the dialog and toasts the server message.
        request.call(request.create(ApiService.IPostService.class).register(HttpUtils.getJsonRequestBody(active)))
                .subscribeWith(new TipRequestSubscriber<ApiResult>() {

                    @Override
                    protected void onSuccess(ApiResult data) {
                        if (data.getCode() == 0) {
                            getActive();
                        } else {
                            hideActivateLoading();
                            XToastUtils.error(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // The base error handling runs first; hiding the dialog afterwards makes
                        // the screen usable again after a network or server failure.
                        super.onError(e);
                        hideActivateLoading();
                    }
                });
    }


    private void getActive() {
        // 获取设备唯一标识符（Android ID）
        String androidID = DeviceUtils.getAndroidID();

        // 创建激活实体对象
        Active active = new Active(androidID);

        // 发送POST请求到激活接口
        CustomRequest request = XHttp.custom().retryCount(3);//失败重试3次
        // apiCall delivers the unwrapped ActiveSuccess. is_active 0 only hides the dialog.
        // Otherwise the token is passed to handleLoginSuccess, and only a true result stores
        // entity_name and code and starts MainActivity.
        request.apiCall(request.create(ApiService.IPostService.class).active(HttpUtils.getJsonRequestBody(active)))
                .subscribeWith(new TipRequestSubscriber<ActiveSuccess>() {
                    @Override
                    protected void onSuccess(ActiveSuccess response) {
                        if (response.getIs_active() == 0) {
                            hideActivateLoading();
                        } else {
                            hideActivateLoading();
                            boolean isLogin = TokenUtils.handleLoginSuccess(response.getSccess_token());
                            if (isLogin) {
                                MMKVUtils.put("entity_name", response.getEntity_name());
                                MMKVUtils.put("code", response.getCode());
                                ActivityUtils.startActivity(MainActivity.class);
                            }
                        }
                        // This runs for both branches, so any successful reply closes the screen,
                        // even when the device is reported inactive or the login is rejected.
                        finish();
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        hideActivateLoading();
                    }
                });
    }

}
