/*
 * AI settings screen built on the DraviviaAiSDK singleton. On creation it synchronously queries
 * the SDK activation status, shows it, and hides the activate button once the SDK is active. A
 * single click handler sends each button to one of these: the SDK's own activation or settings UI,
 * the camera and face-capture activities, clearing face data, the fill light, or a temperature
 * reading. Light and temperature calls run on a background thread through TaskRunner, and the
 * temperature result is posted back to the main thread for display. The class extends
 * AppCompatActivity directly, so BaseActivity's AutoSize handling in getResources does not apply
 * here.
 */
package com.renmevia.inspection.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.renmevia.inspection.R;
import com.renmevia.inspection.utils.DateTimeUtil;
import com.renmevia.inspection.utils.MLog;
import com.renmevia.inspection.utils.NavigationBarUtil;
import com.renmevia.inspection.utils.common.LightController;
import com.renmevia.inspection.utils.common.TaskRunner;
import com.renmevia.inspection.utils.common.TemperatureCheckService;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.button.ButtonView;
import com.dravivia.ai.sdk.aidl.ActiveUserInfo;
import com.dravivia.ai.sdk.aidl.AiRemoteResponse;
import com.dravivia.ai.sdk.aidl.ErrorCode;
import com.dravivia.ai.sdk.client.DraviviaAiSDK;
import com.dravivia.ai.sdk.client.commons.enums.AiSettingType;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class AiSettingActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "AiSettingActivity";

    private TextView tvDate;
    /**SDK激活状态显示TextView*/
    private TextView tvActiveStatus;
    /**激活按钮视图*/
    private View btnActiveSDK;
    /**SDK是否已激活标志*/
    private boolean isSDKActiveStatus = false;
    /**温度显示控件*/
    private ButtonView tvTemperature;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ai_setting);
        NavigationBarUtil.hideNavigationBar(this);

        // 初始化顶部栏
        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText("AI设置");

        tvDate = findViewById(R.id.tvDate);
        updateDate();

        findViewById(R.id.btnBack).setOnClickListener(this);

        //初始化控件，设置监听器
        tvActiveStatus = findViewById(R.id.tvActiveStatus);
        // This and tvActiveStatus must be assigned before queryAiSdkActiveStatus runs below,
        // because that method updates both views.
        btnActiveSDK = findViewById(R.id.btnActiveSDK);
        btnActiveSDK.setOnClickListener(this);
        findViewById(R.id.btnSDKInfo).setOnClickListener(this);
        findViewById(R.id.btnHandsCameraSetting).setOnClickListener(this);
        findViewById(R.id.btnFaceCameraSetting).setOnClickListener(this);
        findViewById(R.id.btnAddFaceData).setOnClickListener(this);
        findViewById(R.id.btnClearFaceData).setOnClickListener(this);

        //查询AI SDK激活状态
        queryAiSdkActiveStatus();

        findViewById(R.id.btnLightOpen).setOnClickListener(this);
        findViewById(R.id.btnLightClose).setOnClickListener(this);

        tvTemperature = findViewById(R.id.tvTemperature);
        findViewById(R.id.btnGetTemperature).setOnClickListener(this);

    }

    private void updateDate() {
        if (tvDate != null) {
            tvDate.setText(DateTimeUtil.formatChineseDate());
        }
    }


    /**
     * 查询AI SDK激活状态
     */
    private void queryAiSdkActiveStatus() {
        // This is a blocking call on the main thread. On success, the data is parsed as JSON with
        // a boolean activeStatus field. On a non-success code, the flag keeps its previous value
        // (false on first open), the status text is left unchanged, and the activate button is
        // shown.
        AiRemoteResponse ar = DraviviaAiSDK.getInstance().queryAiActiveStatus();
        MLog.d(TAG,"查询SDK激活状态信息 》》》" + ar.getData());
        if (ar.getCode() == (ErrorCode.SUCCESS.code)) {
            try {
                JSONObject jsonObject = new JSONObject(ar.getData());
                isSDKActiveStatus = jsonObject.getBoolean("activeStatus");
                if (isSDKActiveStatus) {
                    tvActiveStatus.setText("已激活");
                } else {
                    tvActiveStatus.setText("未激活");
                }
            } catch (JSONException e) {
                // A JSONException from malformed data or a missing activeStatus key is rethrown
                // unchecked, so it propagates out of onCreate.
                throw new RuntimeException(e);
            }

        } else {
            MLog.d(TAG,"查询SDK激活状态失败 》》》" + ar.getMessage());
        }
        // The visibility follows the flag in every case, so a failed query leaves the button
        // visible.
        btnActiveSDK.setVisibility(isSDKActiveStatus ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btnBack: {
                finish();
                break;
            }
            case R.id.btnActiveSDK: {
                //只有未激活SDK时才打开激活界面
                if (!isSDKActiveStatus) {
                    //调用AI SDK内部的激活UI
                    DraviviaAiSDK.getInstance().openActivation(new ActiveUserInfo());
                }
                break;
            }
            case R.id.btnSDKInfo: {
                //调用AI SDK内部的设置UI
                DraviviaAiSDK.getInstance().openAiSetting(AiSettingType.SETTING, null);
                break;
            }
            case R.id.btnHandsCameraSetting: {
                // 设置手势摄像头
                Intent intent = new Intent(this, HandsCameraSettingActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.btnFaceCameraSetting: {
                Intent intent = new Intent(this, FaceCameraSettingActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.btnAddFaceData: {
                startActivity(new Intent(this, TakePictureActivity.class));
                break;
            }
            case R.id.btnClearFaceData: {
                clearFaceData();
                break;
            }
            case R.id.btnLightOpen: {
                openLight();
                break;
            }
            case R.id.btnLightClose: {
                closeLight();
                break;
            }
            case R.id.btnGetTemperature: {
                getTemperature();
                break;
            }
        }
    }

    /**
     * 清空人脸注册数据
     */
    private void clearFaceData() {
        // Clearing runs synchronously. The toast shows either the success text or the SDK's error
        // message appended to the failure text.
        AiRemoteResponse ar = DraviviaAiSDK.getInstance().clearFaceLearnData();
        boolean success = ar.getCode() == ErrorCode.SUCCESS.code;
        XToastUtils.toast(success ? "人脸数据已清空" : "人脸数据清空失败：" + ar.getMessage());
    }


    private void openLight() {
        // 直接调用打开补光灯方法
        TaskRunner.async(LightController::openLight);
    }

    private void closeLight() {
        // 直接调用关闭补光灯方法
        TaskRunner.async(LightController::closeLight);
    }

    private void getTemperature() {
        // 在后台线程调用传感器读取温度
        TaskRunner.async(() -> {
            try {
                // 调用传感器读取方法
                Double temperature = TemperatureCheckService.getTemperature();
                if (temperature != null && temperature > 0) {
                    // 获取到有效温度，更新显示
                    float finalTemperature = temperature.floatValue();
                    // The view may only be touched on the main thread. The float copy is
                    // effectively final so the posted lambda can capture it.
                    TaskRunner.exeInMainThread(() -> {
                        updateTemperature(finalTemperature);
                    });
                    com.dravivia.ai.sdk.client.utils.MLog.d(TAG, "温度更新成功: " + finalTemperature + "°C");
                } else {
                    // 获取失败或无效，保持当前显示值
                    com.dravivia.ai.sdk.client.utils.MLog.d(TAG, "温度获取失败或无效，保持当前显示值");
                }
            } catch (Exception e) {
                // Exceptions are caught inside the background task, so a sensor failure is only
                // logged and never reaches the runner thread.
                com.dravivia.ai.sdk.client.utils.MLog.e(TAG, "温度获取异常: " + e.getMessage());
                e.printStackTrace();
            }
        });

    }


    /**
     * 更新温度显示
     */
    private void updateTemperature(float newTemperature) {
        if (tvTemperature != null) {
            // The value is formatted with one decimal in the default locale, so 36.56 shows as
            // "36.6°C". Some locales use a comma as the decimal separator.
            tvTemperature.setText(String.format(Locale.getDefault(), "%.1f°C", newTemperature));
        }
    }
}
