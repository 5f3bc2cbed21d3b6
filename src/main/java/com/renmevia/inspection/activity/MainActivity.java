/*
 * Main screen that shows the date, a clock updated once a second and a temperature reading
 * refreshed every five seconds, starts the AI recognition SDK and speech output, and controls
 * entry to the face check. onCreate wires the two buttons, starts SDK initialisation, starts both
 * main-thread Handler loops and fetches common configuration into MMKV. onPause stops the loops,
 * and onResume checks storage and camera permissions before restarting them. SDK callbacks mark
 * initialisation done on AiSDKManager and pass hand and face results to whatever listeners
 * AiSDKManager holds. The start button opens FaceCheckActivity only once the SDK is ready and both
 * the face and hand cameras are configured.
 */
package com.renmevia.inspection.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.iflytek.cloud.Setting;
import com.iflytek.cloud.SpeechUtility;
import com.renmevia.inspection.R;
import com.renmevia.inspection.core.http.api.ApiService;
import com.renmevia.inspection.core.http.callback.TipCallBack;
import com.renmevia.inspection.core.http.entity.CommonData;
import com.renmevia.inspection.utils.DateTimeUtil;
import com.renmevia.inspection.utils.MMKVUtils;
import com.renmevia.inspection.utils.NavigationBarUtil;
import com.renmevia.inspection.utils.StringUtils;
import com.renmevia.inspection.utils.TTSUtils;
import com.renmevia.inspection.utils.camera.CameraType;
import com.renmevia.inspection.utils.camera.CameraUtils;
import com.renmevia.inspection.utils.common.AiSDKManager;
import com.renmevia.inspection.utils.common.AiSdkTool;
import com.renmevia.inspection.utils.common.CheckService;
import com.renmevia.inspection.utils.common.LightController;
import com.renmevia.inspection.utils.common.TaskRunner;
import com.renmevia.inspection.utils.common.TemperatureCheckService;
import com.renmevia.inspection.utils.sdkinit.XUpdateInit;
import com.renmevia.inspection.widget.AiModelProgressDialog;
import com.renmevia.inspection.widget.PasswordInputDialog;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.request.CustomRequest;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.dravivia.ai.sdk.aidl.AiErrorMessage;
import com.dravivia.ai.sdk.aidl.AiRecognitionResult;
import com.dravivia.ai.sdk.aidl.ErrorCode;
import com.dravivia.ai.sdk.aidl.DraviviaAiConfig;
import com.dravivia.ai.sdk.client.DraviviaAiSDK;
import com.dravivia.ai.sdk.client.callback.IDraviviaAIServiceCallback;
import com.dravivia.ai.sdk.client.commons.enums.RecognitionSpeedMode;
import com.dravivia.ai.sdk.client.utils.MLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 主界面
 *
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Log tag passed to every MLog call in this class.
     */
    private static final String TAG = "MainActivity";

    /**
     * SDK singleton, assigned in initAiSDK from onCreate and released in onDestroy.
     */
    private DraviviaAiSDK mDraviviaAiSDK;

    private final List<AiRecognitionResult> aiList = new ArrayList<>();

    /**
     * Holds the storage-permission dialog currently shown, so the next checkPermission can dismiss
     * it before building a new one and onDestroy can close it.
     */
    private Dialog dialog;

    /**
     * Created on the first model-progress callback and then reused for every later one.
     */
    private AiModelProgressDialog progressDialog;

    /**
     * UI组件
     */
    private TextView tvDate;
    private TextView tvTime;
    private TextView tvTemperature;
    /**
     * Each loop keeps its Handler and Runnable as a pair; the start and stop methods act only when
     * both are set.
     */
    private Handler timeHandler;
    private Runnable timeRunnable;
    private Handler temperatureHandler;
    private Runnable temperatureRunnable;

    /**
     * 温度更新间隔（毫秒）
     */
    private static final long TEMPERATURE_UPDATE_INTERVAL = 5000; // 5秒

    /**
     * 存储访问权限动态申请
     * Android 6.0+ 需要申请权限的常量
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 12;
    /**
     * Runtime storage permissions requested on API 23 to 29 under REQUEST_EXTERNAL_STORAGE.
     */
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Set true by onInitSuccess; startCheck reads the matching flag on AiSDKManager instead.
     */
    private boolean isSdkInitDone;

    /**
     * 相机权限刚被拒绝：请求结束后的那次 onResume 不再请求，避免请求/提示循环
     */
    private boolean isCameraJustDenied;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_ui);

        // 隐藏虚拟按键
        NavigationBarUtil.hideNavigationBar(this);

        // SDK initialisation starts between the two listener bindings, but startCheck refuses to
        // continue until onInitSuccess has fired, so an early tap only shows a toast.
        findViewById(R.id.btnSetting).setOnClickListener(this);
        initAiSDK();
        findViewById(R.id.btnStartCheck).setOnClickListener(this);

        // 初始化UI组件
        initViews();

        // 启动时间更新
        startTimeUpdate();

        // 启动温度更新
        startTemperatureUpdate();

        // 获取通用配置数据并缓存到本地
        fetchCommonData();

        // 初始化TTS
        initTTS();
    }

    /**
     * 初始化讯飞TTS
     */
    private void initTTS() {
        // The speech utility must exist before TTSUtils initialises and speaks, so these three
        // calls stay in this order.
        SpeechUtility.createUtility(this, "appid=YOUR_IFLYTEK_APP_ID");
        Setting.setShowLog(true);
        TTSUtils.getInstance().init();
        TTSUtils.getInstance().speak("欢迎  使用星河智能晨检");
    }

    /**
     * 获取商户通用配置数据并缓存到本地
     */
    private void fetchCommonData() {
        // The response is cached only when it passes the checks in onSuccess; otherwise whatever
        // is already stored under "common_data" stays.
        CustomRequest request = XHttp.custom().accessToken(true);
        request.apiCall(request.create(ApiService.IGetService.class).getCommonData(), new TipCallBack<CommonData>() {
            @Override
            public void onSuccess(CommonData data) {
                // A response with no health section is not cached at all, so a partial payload
                // never overwrites an earlier complete one.
                if (data != null && data.getHealth() != null) {
                    // 缓存到本地
                    MMKVUtils.put("common_data", JSON.toJSONString(data));
                    MLog.d(TAG, "通用配置数据获取成功并已缓存");
                }
            }
        });
    }

    /**
     * 初始化UI组件
     */
    private void initViews() {
        // Views are looked up before the update methods run, so the initial date, time and 36.5
        // placeholder land on real views.
        tvDate = findViewById(R.id.tvDate);
        tvTime = findViewById(R.id.tvTime);
        tvTemperature = findViewById(R.id.tvTemperature);

        // 设置初始值
        updateDate();
        updateTime();
        // 初始温度值（后续会被实际温度值覆盖）
        updateTemperature(36.5f);

        // 启动发光动画
        startGlowAnimation();

        // 检测新版本
        XUpdateInit.checkUpdate(this, false);
    }

    /**
     * 启动发光背景动画
     */
    private void startGlowAnimation() {
        // Both the view and the animation are null-checked, so a layout without glowBackground
        // simply shows no glow.
        View glowBackground = findViewById(R.id.glowBackground);
        if (glowBackground != null) {
            Animation glowPulse = AnimationUtils.loadAnimation(this, R.anim.glow_pulse);
            if (glowPulse != null) {
                glowBackground.startAnimation(glowPulse);
            }
        }
    }

    /**
     * 更新日期显示
     */
    private void updateDate() {
        if (tvDate != null) {
            tvDate.setText(DateTimeUtil.formatChineseDate());
        }
    }

    /**
     * 更新时间显示
     */
    private void updateTime() {
        // A new formatter is built on each call; at 14:05:09 the text becomes "14:05:09".
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        String time = sdf.format(new Date());
        if (tvTime != null) {
            tvTime.setText(time);
        }
    }

    /**
     * 更新温度显示
     */
    private void updateTemperature(float temperature) {
        if (tvTemperature != null) {
            // Rounds to one decimal with the default locale's separator, so 37.0f shows as
            // "37.0°C".
            String tempText = String.format(Locale.getDefault(), "%.1f°C", temperature);
            tvTemperature.setText(tempText);
        }
    }

    /**
     * 启动温度更新
     */
    private void startTemperatureUpdate() {
        // Cancels any loop still pending on the old handler before its fields are replaced;
        // otherwise the earlier runnable would keep rescheduling itself alongside the new one.
        if (temperatureHandler != null && temperatureRunnable != null) {
            stopTemperatureUpdate();
        }

        // The handler is tied to the main looper, so run() executes on the UI thread, and the
        // sensor query is sent to a background task to keep the UI thread free.
        temperatureHandler = new Handler(Looper.getMainLooper());
        temperatureRunnable = new Runnable() {
            @Override
            public void run() {
                // 在后台线程执行温度查询
                TaskRunner.async(() -> {
                    try {
                        // A null reading or any value of zero or below, such as 0.0 or -1.0, is
                        // ignored and the last displayed temperature stays.
                        Double temperature = TemperatureCheckService.getTemperature();
                        if (null != temperature && temperature > 0) {
                            // 在主线程更新UI
                            final float temp = temperature.floatValue();
                            // The value is copied into a final float so the lambda can capture it,
                            // and the view is updated back on the main thread.
                            TaskRunner.exeInMainThread(() -> updateTemperature(temp));
                            MLog.d(TAG, "温度更新成功: " + temp + "°C");
                        } else {
                            // 温度获取失败或无效，保持当前显示值
                            MLog.d(TAG, "温度获取失败或无效，保持当前显示值");
                        }
                    } catch (Exception e) {
                        MLog.e(TAG, "温度获取异常: " + e.getMessage());
                        e.printStackTrace();
                        // 异常情况下保持当前显示值，不更新UI
                    }
                });

                // 继续下一次更新
                if (temperatureHandler != null) {
                    // The next tick is posted straight after the query is sent, not after it
                    // returns, so ticks stay five seconds apart whatever the query takes.
                    temperatureHandler.postDelayed(this, TEMPERATURE_UPDATE_INTERVAL);
                }
            }
        };
        // The first run is posted with no delay, so a reading is requested as soon as the loop
        // starts.
        temperatureHandler.post(temperatureRunnable);
    }

    /**
     * 停止温度更新
     */
    private void stopTemperatureUpdate() {
        // removeCallbacks only drops a pending tick; a query already running in the background
        // still finishes and may still update the view.
        if (temperatureHandler != null && temperatureRunnable != null) {
            temperatureHandler.removeCallbacks(temperatureRunnable);
        }
    }

    /**
     * 启动时间更新
     */
    private void startTimeUpdate() {
        // Same replace-then-start pattern as the temperature loop, so repeated starts never leave
        // two clocks ticking.
        if (timeHandler != null && timeRunnable != null) {
            stopTimeUpdate();
        }

        timeHandler = new Handler(Looper.getMainLooper());
        timeRunnable = new Runnable() {
            @Override
            public void run() {
                updateTime();
                // 每秒更新一次时间
                timeHandler.postDelayed(this, 1000);
            }
        };
        // Posting immediately refreshes the clock on start instead of waiting a full second.
        timeHandler.post(timeRunnable);
    }

    /**
     * 停止时间更新
     */
    private void stopTimeUpdate() {
        // Leaves the handler and runnable set, which the guard in onResume relies on to restart
        // the clock.
        if (timeHandler != null && timeRunnable != null) {
            timeHandler.removeCallbacks(timeRunnable);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera check follows the storage check on every resume. A denial shows a toast; the
        // resume that ends the request skips it, and the next resume requests again.
        checkPermission();
        // Request code 11 identifies the camera request in onRequestPermissionsResult.
        if (!isCameraJustDenied && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            //用户请求权限的回调结果，在onRequestPermissionsResult调用处理
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 11);
        }
        // Cleared on every resume, so only the single resume right after a denial skips the
        // request.
        isCameraJustDenied = false;

        // 恢复时间更新
        if (timeHandler != null && timeRunnable != null) {
            // Both fields are set in onCreate, so each resume rebuilds the clock loop and shows
            // the current time at once.
            startTimeUpdate();
        }

        // 恢复温度更新
        startTemperatureUpdate();

        // Closing the fill light runs off the main thread on every return to this screen.
        TaskRunner.async(() -> {
            // 关闭补光灯
            LightController.closeLight();
        });
    }

    @Override
    protected void onPause() {
        // 暂停时间更新
        stopTimeUpdate();
        // 暂停温度更新
        stopTemperatureUpdate();
        super.onPause();
    }

    /**
     * 初始化AiSDK
     */
    private void initAiSDK() {
        // Initialisation finishes asynchronously; its outcome arrives through aiServiceCallback.
        mDraviviaAiSDK = DraviviaAiSDK.getInstance();
        MLog.setPrint(true);
        // 配置SDK初始化参数
        DraviviaAiConfig config = buildSDKConfig();
        mDraviviaAiSDK.initAiService(this, config, aiServiceCallback);
    }

    /**
     * UI changes in these callbacks go through runOnUiThread so they run on the main thread
     * whichever thread delivers the callback.
     */
    private IDraviviaAIServiceCallback aiServiceCallback = new IDraviviaAIServiceCallback() {

        @Override
        public void onInitSuccess() {
            // Sets the local flag and AiSDKManager's flag, then hides the loading indicator and
            // calls onSDKInitFinish on the manager.
            isSdkInitDone = true;
            MLog.e(TAG, "银歌AI识别SDK初始化成功");
            runOnUiThread(()->findViewById(R.id.loading_progress).setVisibility(View.GONE));

            AiSDKManager.getInstance().setSDKInitDone(true);
            AiSDKManager.getInstance().onSDKInitFinish();
        }

        @Override
        public void onMessage(AiErrorMessage message) {
            MLog.e(TAG, "onMessage 》》》message = " + message);
            int code = message.getCode();
            // The checks are separate ifs, not else-ifs, and codes not listed here are only
            // logged.
            if (code == ErrorCode.SDK_PLUGIN_NOT_INSTALL.code) {
                MLog.d(TAG, "AI插件未安装");
                runOnUiThread(() -> mDraviviaAiSDK.showPluginInstallDialog(MainActivity.this));
            }
            if (code == ErrorCode.SDK_PLUGIN_INSTALL_SUCCESS.code) {
                MLog.d(TAG, "AI插件安装成功");
                // After the plugin installs, initialisation is repeated with a fresh config and
                // the same callback, so success arrives again through onInitSuccess.
                mDraviviaAiSDK.initAiService(MainActivity.this, buildSDKConfig(), aiServiceCallback);
            }
            if (code == ErrorCode.ACTIVE_SUCCESS.code) {
                MLog.d(TAG, "银歌AI激活成功");
            }
            if (code == ErrorCode.PLUGIN_CAN_UPGRADE.code) {
                MLog.d(TAG, "银歌AI识别插件有新版可以更新，建议更新插件后再使用，非强制更新");
            }
            if (code == ErrorCode.PLUGIN_MUST_UPGRADE.code) {
                MLog.d(TAG, "银歌AI识别插件有新版，必须更新后才能进行识别相关操作，需要强制更新，否则无法识别商品");
                runOnUiThread(() -> mDraviviaAiSDK.showPluginUpgradeDialog(MainActivity.this));
            }
            if (code == ErrorCode.CLEAR_LEARN_DATA_SUCCESS.code) {
                MLog.d(TAG, "清除学习数据成功 》》》");
            }
            if (code == ErrorCode.CLEAR_LEARN_DATA_FAILURE.code) {
                MLog.d(TAG, "清除学习数据失败 》》》");
            }
            if (code == ErrorCode.CLEAR_FACE_LEARN_DATA_SUCCESS.code) {
                MLog.d(TAG, "清除人脸学习数据成功 》》》");
            }
            if (code == ErrorCode.CLEAR_FACE_LEARN_DATA_FAILURE.code) {
                MLog.d(TAG, "清除人脸学习数据失败 》》》");
            }
        }

        // Synchronized on this callback object, so overlapping result deliveries reach the hand
        // listener one at a time; with no listener registered the result is dropped.
        @Override
        public synchronized void onAiRecognitionResult(List<AiRecognitionResult> result) {
            MLog.d(TAG, "手部识别回调 》》》result = " + result);
            AiSDKManager.OnHandsRecognitionListener listener = AiSDKManager.getInstance().getOnHandsRecognitionListener();
            if (listener != null) {
                listener.onHandsRecognitionResult(result);
            }
        }

        @Override
        public void onFaceRecognitionResult(String result) {
            MLog.d(TAG, "人脸识别结果回调 》》》result = " + result);
            // Face results are passed through as the SDK's raw string; nothing is parsed here.
            AiSDKManager.OnFaceRecognitionListener listener = AiSDKManager.getInstance().getOnFaceRecognitionListener();
            if (listener != null) {
                listener.onFaceRecognitionResult(result);
            }
        }

        @Override
        public void onAiModelProgress(String model, int progress) {
            MLog.d(TAG, "onAiModelProgress 》》》model = " + model + " progress = " + progress);
            runOnUiThread(() -> {
                // One dialog is created lazily and reused. The call that shows it does not pass
                // its own model and progress to setProgress; only later calls update the progress.
                if (progressDialog == null) {
                    progressDialog = new AiModelProgressDialog(MainActivity.this);
                }

                // Every call after the first only updates the dialog while it is still showing;
                // once dismissed, the next call shows it again.
                if (progressDialog.isShowing()) {
                    progressDialog.setProgress(model, progress);
                } else {
                    progressDialog.show();
                }
            });
        }

        // Barcode results are received but not handled on this screen.
        @Override
        public void onBarCodeRecognitionResult(String result) {

        }

        @Override
        public void onProgress(int total, int current) {
            // Total and current counts are passed unchanged to AiSdkTool.
            AiSdkTool.onMessage(total, current);
        }
    };

    /**
     * 以最少的必要配置初始化SDK
     */
    public DraviviaAiConfig buildSDKConfig() {
        // Also called on re-initialisation after a plugin install, so both paths use identical
        // settings.
        DraviviaAiConfig config = new DraviviaAiConfig();
        // Up to 10 results per recognition, several targets per frame, face recognition on and
        // real-time learning off.
        config.setOutputResultNumber(10);
        config.setEnableMultipleTarget(true);
        config.setEnableFaceRecognize(true);
        config.setEnableRealTimeLearning(false);
        // The speed mode is passed as the enum constant's name, "MODE_NORMAL".
        config.setRecognitionSpeedMode(RecognitionSpeedMode.MODE_NORMAL.name());
        return config;
    }

    @Override
    public void onClick(View v) {
        // Ids other than the two buttons registered in onCreate fall through the switch and do
        // nothing.
        switch (v.getId()) {
            case R.id.btnSetting:
                showPasswordInputDialog();
                break;
            case R.id.btnStartCheck:
                startCheck();
                break;
        }
    }

    /**
     * 显示密码输入对话框
     */
    private void showPasswordInputDialog() {
        // Settings open only from the verified-password listener; cancelling the dialog leaves the
        // user on this screen.
        PasswordInputDialog dialog = new PasswordInputDialog(this);
        dialog.setOnPasswordVerifiedListener(() -> {
            // 密码验证成功，进入设置界面
            startActivity(new Intent(MainActivity.this, SettingActivity.class));
        });
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        // 停止时间更新
        stopTimeUpdate();
        // 停止温度更新
        stopTemperatureUpdate();
        // mDraviviaAiSDK is assigned in onCreate through initAiSDK, so it is set here.
        mDraviviaAiSDK.unInitAiService();
        // 关闭仍在显示的对话框
        if (dialog != null) {
            // Only the storage-permission dialog is held in this field; the password dialog is
            // local to showPasswordInputDialog.
            dialog.dismiss();
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * 检测是否有写文件的权限
     */
    private void checkPermission() {
        // From API 30, all-files access is granted on a system settings screen rather than through
        // requestPermissions. API 23 to 29 use a runtime request. API 22 and below fall through to
        // the last branch, where the permission is granted at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            //  Android 11以上
            if (!Environment.isExternalStorageManager()) {
                // Because checkPermission runs on every resume, the earlier dialog is dismissed
                // first so dialogs never stack.
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
                // Not cancelable, so the user must choose: OK opens the system all-files access
                // screen, Cancel just closes the dialog until the next resume.
                dialog = new MaterialDialog.Builder(this).title("提示")
                        .content("请开启文件访问权限，否则无法正常使用本应用！")
                        .positiveText("确定")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                                // Access is granted on a system screen with no result callback
                                // here; the next onResume checks again.
                                Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                                startActivity(intent);
                            }
                        }).negativeText("取消")
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                            }
                        }).cancelable(false)
                        .show();
            } else {
                MLog.d(TAG, "Android 11以上，当前已有权限");
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //  Android 6.0 到 Android 11
            // 检查该权限是否已经获取
            int permissionState = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // 权限是否已经 授权 GRANTED---授权  DENIED---拒绝
            if (permissionState != PackageManager.PERMISSION_GRANTED) {
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
                // Only an OK button and no cancel on this path, so the user can leave the dialog
                // only by starting the runtime request.
                dialog = new MaterialDialog.Builder(this).title("提示")
                        .content("请开启文件访问权限，否则无法正常使用本应用！")
                        .positiveText("确定")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // The result comes back with REQUEST_EXTERNAL_STORAGE, code 12,
                                // which onRequestPermissionsResult treats as the storage branch.
                                dialog.dismiss();
                                //请求权限操作
                                ActivityCompat.requestPermissions(MainActivity.this, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
                            }
                        }).cancelable(false)
                        .show();
            } else {
                MLog.d(TAG, "Android 6.0以上，11以下，当前已有权限");
            }
        } else {
            // Android6.0以下
            MLog.d(TAG, "Android 6.0以下，已获取权限");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 11 is treated as the camera request; every other code, including 12, is
        // handled as a storage result.
        if (requestCode == 11) {
            // An empty result array, which a cancelled request produces, counts as a denial, as
            // does a first entry that is not granted.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                isCameraJustDenied = true;
                Toast.makeText(this, "Camera permission denied", Toast.LENGTH_LONG).show();
            }
        } else {// 文件权限申请回调
            // A storage denial only shows a toast; the dialog returns on the next resume through
            // checkPermission.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "file permission denied", Toast.LENGTH_LONG).show();
            }
        }
    }

    private void startCheck() {
        // The checks run in order: SDK ready, face camera configured, hand camera configured; the
        // first one that fails shows its toast and stops.
        if (!AiSDKManager.getInstance().isSDKInitDone()) {
            Toast.makeText(this, "SDK正在初始化，请稍后", Toast.LENGTH_SHORT).show();
            return;
        }

        // An empty or missing camera id for either role blocks the check, so both cameras must be
        // chosen in settings first.
        if (StringUtils.isEmpty(CameraUtils.getBusinessCameraId(CameraType.CAMERA_FACE))) {
            Toast.makeText(this, "请先设置人脸识别相机", Toast.LENGTH_SHORT).show();
            return;
        }

        if (StringUtils.isEmpty(CameraUtils.getBusinessCameraId(CameraType.CAMERA_HANDS))) {
            Toast.makeText(this, "请先设置手部识别相机", Toast.LENGTH_SHORT).show();
            return;
        }

        // 清除上一次的检测结果残留
        CheckService.getInstance().clean();

        // CheckService is cleared just before this, so the face check starts without results left
        // over from the previous person.
        startActivity(new Intent(MainActivity.this, FaceCheckActivity.class));
    }
}
