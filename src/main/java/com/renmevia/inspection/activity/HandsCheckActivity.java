/*
 * Runs the hand-inspection stage of a morning check and the screens that follow it. Camera frames
 * go one at a time to an AI recognizer, and results come back through onHandsRecognitionResult.
 * Once two successive result lists match, that callback detects one side of the hands, pauses
 * while the user turns them, then detects the other side. For each side it records any ring, nail
 * polish or band-aid codes and saves a frame bitmap into CheckService. After both sides it stores
 * pass or fail, releases the camera, and fades in a health-inquiry grid built from cached options,
 * followed by a completion screen. Submitting uploads the images one after another, then posts the
 * worker id, image URLs, temperature, health text, a computed result and remarks.
 */
package com.renmevia.inspection.activity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.CollectionUtils;
import com.bumptech.glide.Glide;
import com.renmevia.inspection.R;
import com.renmevia.inspection.core.http.api.ApiService;
import com.renmevia.inspection.core.http.callback.TipCallBack;
import com.renmevia.inspection.core.http.entity.CommonData;
import com.renmevia.inspection.core.http.entity.HealthOption;
import com.renmevia.inspection.core.http.entity.Personnel;
import com.renmevia.inspection.core.http.subscriber.TipRequestSubscriber;
import com.renmevia.inspection.utils.DateTimeUtil;
import com.renmevia.inspection.utils.ListUtils;
import com.renmevia.inspection.utils.MMKVUtils;
import com.renmevia.inspection.utils.NavigationBarUtil;
import com.renmevia.inspection.utils.StringUtils;
import com.renmevia.inspection.utils.TTSUtils;
import com.renmevia.inspection.utils.camera.CameraManager;
import com.renmevia.inspection.utils.camera.CameraType;
import com.renmevia.inspection.utils.camera.CameraUtils;
import com.renmevia.inspection.utils.camera.NV21ToBitmap;
import com.renmevia.inspection.utils.camera.PredictImageClipper;
import com.renmevia.inspection.utils.common.AiSDKManager;
import com.renmevia.inspection.utils.common.AiSdkTool;
import com.renmevia.inspection.utils.common.BorderMarkerView;
import com.renmevia.inspection.utils.common.CheckService;
import com.renmevia.inspection.utils.common.TaskRunner;
import com.renmevia.inspection.utils.common.TemperatureCheckService;
import com.renmevia.inspection.utils.data.HansCheckCode;
import com.serenegiant.widget.AspectRatioSurfaceView;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.impl.IProgressResponseCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.model.ApiResult;
import com.xuexiang.xhttp2.request.CustomRequest;
import com.xuexiang.xhttp2.subsciber.ProgressLoadingSubscriber;
import com.xuexiang.xhttp2.utils.HttpUtils;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.dravivia.ai.sdk.aidl.ActiveUserInfo;
import com.dravivia.ai.sdk.aidl.AiRecognitionResult;
import com.dravivia.ai.sdk.aidl.AiRemoteResponse;
import com.dravivia.ai.sdk.aidl.ErrorCode;
import com.dravivia.ai.sdk.client.DraviviaAiSDK;
import com.dravivia.ai.sdk.client.model.CropSize;
import com.dravivia.ai.sdk.client.utils.MLog;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 双手检测页面
 */
public class HandsCheckActivity extends AppCompatActivity implements AiSDKManager.OnHandsRecognitionListener {

    private static final String TAG = "HandsCheckActivity";
    private static final boolean DEBUG = true;
    /**
     * Starting id for the marker views; addMarkerView numbers the markers upward from it, starting
     * again from this value on every redraw.
     */
    private static final int beginViewId = -1719140352;

    private RadiusImageView ivUserAvatar;
    private TextView tvUserName, tvUserPhone;
    private TextView tvHealthCertificate, tvTemperature, tvHandsCheckStatusInfo, tvHealthInquiry;
    private TextView tvDate;

    private View vStep1, vStep2, vStep3;
    private View vProgressLine1, vProgressLine2;

    private View includeHandsCheck, includeHealthInquiry, includeComplete;
    private GridLayout glHealthOptions;
    private Button btnSubmitHealth;
    private ImageView ivFaceComplete, ivHealthCertificateComplete, ivHandsBackComplete, ivHandsPalmComplete;

    /**
     * Set first thing in onDestroy. The frame handler, the recognition callback, the temperature
     * UI update and every delayed task check it, so none of them touch views after the page is
     * gone.
     */
    private boolean isPageDestroy = false;
    /**
     * Set one second after the second hand side is detected; from then on aiRecognition and
     * onHandsRecognitionResult drop every frame and result.
     */
    private boolean isCheckFinish = false;
    /**
     * Kept when the cache has no options. submitData counts only this exact string as a health
     * pass, and submitHealthInquiry colours only this value green.
     */
    private String selectedHealthStatus = "健康";
    private String[] healthOptions; // 动态加载的健康选项数据
    /**
     * Index into both healthOptions and healthOptionButtons. Because it starts at 0,
     * initHealthOptionButtons draws the first button as selected.
     */
    private int selectedIndex = 0; // 当前选中的选项索引
    private Button[] healthOptionButtons; // 健康选项按钮数组

    private CameraManager cameraManager; //摄像头管理
    private AspectRatioSurfaceView mCameraViewMain;
    private TextView tvHandsCheckHint, tvHandsCheckStatus;
    /**
     * Set before the background read starts, so frames that arrive during the read do not start a
     * second one. It is reset when the read fails, so a later frame retries.
     */
    private boolean hasGetTemperature = false; // 标记是否已识别温度
    /**
     * Stays null until a positive reading arrives. submitData then treats the temperature as
     * passing and leaves the temperature parameter out of the request.
     */
    private Float temperatureValue = null; // 温度值（摄氏度）

    //本地直连AI SDK部分
    private float scaleX, scaleY;
    /**
     * Size of the last frame sent to the SDK. saveHandsBitmap uses it to decode frameBytes, and
     * scaleX/scaleY divide the preview view size by it to map result rects onto the preview.
     */
    private int aiImageWidth, aiImageHeight;
    /**
     * Gate that keeps at most one frame in flight. aiRecognition clears it before calling the SDK,
     * and onHandsRecognitionResult sets it again once a result gets past its early checks.
     */
    private boolean aiRecognition = true;
    /**
     * Crop parameters computed once in onCreate and passed with every frame.
     */
    private CropSize cropSize;
    private FrameLayout resultContainer;
    /**
     * Copy of the previous result list. Each new list is compared with it, and the hand-check
     * logic only moves forward when the two match.
     */
    private ArrayList<AiRecognitionResult> lastResult = new ArrayList<>();
    /**
     * Results whose code does not start with "YG". The list is rebuilt on every callback and
     * handed to addMarkerView for drawing.
     */
    private final List<AiRecognitionResult> aiList = new ArrayList<>();
    private NV21ToBitmap mNv21ToBitmap;

    //提交数据部分
    private ProgressDialog submitLoadingDialog;
    private Personnel mPersonnel;
    /**
     * Most recent camera frame, overwritten on every frame. saveHandsBitmap decodes whatever frame
     * is held here at the moment it runs.
     */
    private byte[] frameBytes; // 当前帧数据
    /**
     * Text shown by showErrorStatus. It is cleared at the start of each accepted callback, then
     * set by the failing branch or by checkHandsError.
     */
    private String errorStatusHint = null;
    /**
     * Codes are added at most once per side by checkHandsError. The hands pass only when both this
     * list and the palm list are empty.
     */
    private List<HansCheckCode> checkedHandsBackErrorList = new ArrayList<>(); //手背已检测错误id
    private List<HansCheckCode> checkedHandsPalmErrorList = new ArrayList<>();//手心已检测错误id
    /**
     * Which sides have been seen. The side found first decides which code the second pass looks
     * for, and both being true ends the hand check.
     */
    private boolean isCheckedHandsBack;
    private boolean isCheckedHandsPalm;
    /**
     * True for two seconds after the first side is detected. During that time frames are not sent
     * and results are ignored while the user turns their hands.
     */
    private boolean isCheckPause = false;

    /**
     * Order matters here. initViews must run before initUserInfo, which writes its text views. The
     * recognition listener must be registered before the camera starts, because aiRecognition
     * drops any frame while the listener is null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hands_check);

        //隐藏虚拟功能键
        NavigationBarUtil.hideNavigationBar(this);

        initViews();
        initUserInfo();
        updateDate();
        updateProgressStep(1);

        // 返回按钮点击事件
        findViewById(R.id.btnBack).setOnClickListener(v -> finish());

        tvHandsCheckHint = findViewById(R.id.tvHandsCheckHint);
        tvHandsCheckStatus = findViewById(R.id.tvHandsCheckStatus);

        mCameraViewMain = findViewById(R.id.svCameraViewMain);
        resultContainer = findViewById(R.id.result_container);

        // Computed once; every later frame reuses the same crop.
        cropSize = PredictImageClipper.checkPredictCropParam();
        mNv21ToBitmap = new NV21ToBitmap(this);
        AiSDKManager.getInstance().setOnHandsRecognitionListener(this);

        cameraManager = new CameraManager();
        cameraManager.initCamera(mCameraViewMain);
        cameraManager.setOnCameraFrameCallback(new CameraManager.OnCameraFrameCallback() {
            @Override
            public void onFrame(byte[] data, int w, int h) {
                // Stored before recognition, so saveHandsBitmap can later decode a frame no older
                // than the one that was recognized.
                frameBytes = data;
                aiRecognition(data, w, h);
            }
        });
    }

    /**
     * Looks up every view, then loads the health options before building buttons from them,
     * because initHealthOptionButtons reads healthOptions and does nothing while it is null.
     */
    private void initViews() {
        // 用户信息区域
        ivUserAvatar = findViewById(R.id.ivUserAvatar);
        tvUserName = findViewById(R.id.tvUserName);
        tvUserPhone = findViewById(R.id.tvUserPhone);

        // 检测状态
        tvHealthCertificate = findViewById(R.id.tvHealthCertificate);
        tvTemperature = findViewById(R.id.tvTemperature);
        tvHandsCheckStatusInfo = findViewById(R.id.tvHandsCheckStatusInfo);
        tvHealthInquiry = findViewById(R.id.tvHealthInquiry);

        // 日期时间
        tvDate = findViewById(R.id.tvDate);

        // 进度步骤
        vStep1 = findViewById(R.id.vStep1);
        vStep2 = findViewById(R.id.vStep2);
        vStep3 = findViewById(R.id.vStep3);
        vProgressLine1 = findViewById(R.id.vProgressLine1);
        vProgressLine2 = findViewById(R.id.vProgressLine2);

        // 内容区域
        includeHandsCheck = findViewById(R.id.include_hands_check);
        includeHealthInquiry = findViewById(R.id.include_health_inquiry);
        includeComplete = findViewById(R.id.include_complete);

        // 健康问询控件
        glHealthOptions = findViewById(R.id.glHealthOptions);
        btnSubmitHealth = findViewById(R.id.btnSubmitHealth);

        // 完成界面控件
        if (includeComplete != null) {
            ivFaceComplete = includeComplete.findViewById(R.id.ivFaceComplete);
            ivHealthCertificateComplete = includeComplete.findViewById(R.id.ivHealthCertificate);
            ivHandsBackComplete = includeComplete.findViewById(R.id.ivHandsBackComplete);
            ivHandsPalmComplete = includeComplete.findViewById(R.id.ivHandsPalmComplete);
        }

        // 初始化健康状况个性化选项
        loadHealthOptions(); // 先加载数据
        initHealthOptionButtons(); // 再初始化按钮

        // 提交健康问询按钮
        btnSubmitHealth.setOnClickListener(v -> submitHealthInquiry());
    }

    /**
     * 从缓存加载健康选项数据
     */
    private void loadHealthOptions() {
        try {
            String commonDataStr = MMKVUtils.getString("common_data", "");
            if (!StringUtils.isEmpty(commonDataStr)) {
                CommonData commonData = JSON.parseObject(commonDataStr, CommonData.class);
                if (commonData != null && commonData.getHealth() != null && !commonData.getHealth().isEmpty()) {
                    List<HealthOption> healthList = commonData.getHealth();
                    healthOptions = new String[healthList.size()];

                    for (int i = 0; i < healthList.size(); i++) {
                        healthOptions[i] = healthList.get(i).getVal();
                    }

                    // 默认选中第一个
                    selectedHealthStatus = healthOptions[0];
                    selectedIndex = 0;

                    if (DEBUG) {
                        MLog.d(TAG, "健康选项数据加载成功，共" + healthOptions.length + "项");
                    }
                }
            } else {
                if (DEBUG) {
                    MLog.d(TAG, "缓存中无健康选项数据，使用默认值");
                }
            }
        } catch (Exception e) {
            MLog.e(TAG, "加载健康选项数据失败: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 初始化用户信息
     */
    private void initUserInfo() {
        // 从CheckService获取人脸照片和用户信息
        Bitmap faceImage = CheckService.getInstance().getFaceImage();
        if (faceImage != null && !faceImage.isRecycled()) {
            ivUserAvatar.setImageBitmap(faceImage);
        }

        // 获取用户编码并加载人员信息
        String userCode = CheckService.getInstance().getUserCode();
        // With a user code, the name and phone show placeholders until loadWorkerInfo answers, and
        // the certificate label is left for that answer to set.
        if (!StringUtils.isEmpty(userCode)) {
            tvUserName.setText("--");
            tvUserPhone.setText("--");
            loadWorkerInfo(userCode);
        } else {
            tvUserName.setText("--");
            tvUserPhone.setText("--");
            tvHealthCertificate.setText("未检测");
            tvHealthCertificate.setTextColor(getResources().getColor(R.color.color_gray));
        }

        // These three labels start as unchecked grey. They are updated later by the temperature
        // read, by onHandsCheckFinish and by submitHealthInquiry.
        tvTemperature.setText("未检测");
        tvTemperature.setTextColor(getResources().getColor(R.color.color_gray));
        tvHandsCheckStatusInfo.setText("未检测");
        tvHandsCheckStatusInfo.setTextColor(getResources().getColor(R.color.color_gray));
        tvHealthInquiry.setText("未检测");
        tvHealthInquiry.setTextColor(getResources().getColor(R.color.color_gray));
    }

    /**
     * 加载人员信息
     */
    private void loadWorkerInfo(String id) {
        final CustomRequest postRequest = XHttp.custom().accessToken(true);
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("id", id);
        postRequest.apiCall(postRequest.create(ApiService.IGetService.class)
                        .getWorkerInfo(paramsMap), new TipCallBack<Personnel>() {
                    @Override
                    public void onSuccess(Personnel response) {
                        if (response != null) {
                            mPersonnel = response;
                            CheckService.getInstance().setUserName(response.getName());
                            if (!StringUtils.isEmpty(response.getName())) {
                                tvUserName.setText(response.getName());
                            }

                            if (!StringUtils.isEmpty(response.getPhone_num())) {
                                tvUserPhone.setText(getMaskedPhoneNum(response.getPhone_num()));
                            }

                            // 使用 isHealthValid() 方法判断健康证是否有效
                            if (response.isHealthValid()) {
                                tvHealthCertificate.setText("有效");
                                tvHealthCertificate.setTextColor(getResources().getColor(R.color.color_green));
                            } else {
                                tvHealthCertificate.setText("已过期");
                                tvHealthCertificate.setTextColor(getResources().getColor(R.color.red));
                            }
                        } else {
                            mPersonnel = null;
                            tvHealthCertificate.setText("未检测");
                            tvHealthCertificate.setTextColor(getResources().getColor(R.color.color_gray));
                        }
                    }
                });
    }

    /**
     * 获取脱敏手机号
     *
     * @param phoneNum 原始手机号
     * @return 脱敏后的手机号
     */
    private String getMaskedPhoneNum(String phoneNum) {
        if (phoneNum == null || phoneNum.length() != 11) {
            return phoneNum == null ? "" : phoneNum;
        }
        return phoneNum.substring(0, 3) + "****" + phoneNum.substring(7);
    }

    /**
     * 更新日期显示
     */
    private void updateDate() {
        // Set once at creation and not refreshed afterwards.
        if (tvDate != null) {
            tvDate.setText(DateTimeUtil.formatChineseDate());
        }
    }

    /**
     * 获取温度（仅调用一次）
     * 调用 TemperatureCheckService.getTemperature() 方法获取温度
     * 只在第一次识别时获取，避免多次调用
     */
    private void getTemperatureOnce() {
        // 如果已经识别过温度，则不再识别
        if (hasGetTemperature) {
            return;
        }

        // 标记为已识别（避免重复调用）
        hasGetTemperature = true;

        // 异步获取温度，避免阻塞主线程
        TaskRunner.async(() -> {
            try {
                // 调用温度识别接口
                Double temp = TemperatureCheckService.getTemperature();

                // 检查温度是否有效
                if (temp != null && temp > 0) {
                    // 更新UI（需要在主线程执行）
                    final float finalTempFloat = temp.floatValue();
                    // 保存温度值到成员变量
                    temperatureValue = finalTempFloat;
                    TaskRunner.exeInMainThread(() -> {
                        if (!isPageDestroy && tvTemperature != null) {
                            // 温度转换为String并设置到tvTemperature
                            // 格式化为 "36.5℃ 正常" 的形式（大于37.5度为 "38.2℃ 异常"），保留一位小数
                            boolean normal = finalTempFloat <= 37.5f;
                            String tempText = String.format(Locale.getDefault(), normal ? "%.1f℃ 正常" : "%.1f℃ 异常", finalTempFloat);
                            tvTemperature.setText(tempText);
                            tvTemperature.setTextColor(getResources().getColor(normal ? R.color.color_green : R.color.red));

                            if (DEBUG) {
                                MLog.d(TAG, "温度识别成功: " + finalTempFloat + "°C，已更新到界面");
                            }
                        }
                    });
                } else {
                    // 温度无效，保持"未检测"状态，允许后续再次识别
                    if (DEBUG) {
                        MLog.d(TAG, "温度识别失败或无效");
                    }
                    // 识别失败时，不标记为已识别，允许后续再次尝试
                    hasGetTemperature = false;
                }
            } catch (Exception e) {
                MLog.e(TAG, "温度识别异常: " + e.getMessage());
                e.printStackTrace();
                // 识别异常时，不标记为已识别，允许后续再次尝试
                hasGetTemperature = false;
            }
        });
    }

    /**
     * 更新进度步骤显示
     *
     * @param step 当前步骤：1-双手检测，2-健康问询，3-完成
     */
    private void updateProgressStep(int step) {
        runOnUiThread(() -> {
            // 更新步骤指示器背景
            if (vStep1 != null) {
                vStep1.setBackgroundResource(step >= 1 ? R.drawable.progress_step_active : R.drawable.progress_step_inactive);
            }
            if (vStep2 != null) {
                vStep2.setBackgroundResource(step >= 2 ? R.drawable.progress_step_active : R.drawable.progress_step_inactive);
            }
            if (vStep3 != null) {
                vStep3.setBackgroundResource(step >= 3 ? R.drawable.progress_step_active : R.drawable.progress_step_inactive);
            }

            // 更新进度条颜色
            if (vProgressLine1 != null) {
                vProgressLine1.setBackgroundColor(getResources().getColor(step >= 2 ? R.color.colorPrimary : R.color.gray_color));
            }
            if (vProgressLine2 != null) {
                vProgressLine2.setBackgroundColor(getResources().getColor(step >= 3 ? R.color.colorPrimary : R.color.gray_color));
            }
        });
    }

    /**
     * 显示健康问询界面
     */
    private void showHealthInquiry() {
        // Cross-fades over 300 ms. The hands panel becomes GONE only after its fade-out ends, and
        // the inquiry panel is made visible at alpha 0 first so that it fades in instead of
        // popping.
        runOnUiThread(() -> {
            // 更新进度
            updateProgressStep(2);

            // 隐藏双手检测界面
            if (includeHandsCheck != null) {
                includeHandsCheck.animate()
                        .alpha(0f)
                        .setDuration(300)
                        .withEndAction(() -> includeHandsCheck.setVisibility(View.GONE));
            }

            // 显示健康问询界面
            if (includeHealthInquiry != null) {
                includeHealthInquiry.setVisibility(View.VISIBLE);
                includeHealthInquiry.setAlpha(0f);
                includeHealthInquiry.animate()
                        .alpha(1f)
                        .setDuration(300)
                        .start();
            }

            // TTS语音提示
            TTSUtils.getInstance().speak("请选择您的健康状况");
        });
    }

    /**
     * 初始化健康选项按钮
     */
    private void initHealthOptionButtons() {
        // 缓存中无健康选项数据时不创建按钮，保留默认健康状态
        if (glHealthOptions == null || healthOptions == null) return;

        // 计算按钮间距（转换为GridLayout的margin）
        float density = getResources().getDisplayMetrics().density;
        int buttonMarginDp = 8;
        int buttonMarginPx = (int) (buttonMarginDp * density);

        healthOptionButtons = new Button[healthOptions.length];

        for (int i = 0; i < healthOptions.length; i++) {
            final int index = i;

            // 创建按钮
            Button button = new Button(this);
            button.setText(healthOptions[i]);
            button.setTextSize(22);

            // 设置GridLayout.LayoutParams
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = 0; // 由于columnSpec=1f，宽度为0会自动填充
            params.height = (int) (60 * density); // 约60dp高度
            params.setMargins(buttonMarginPx, buttonMarginPx, buttonMarginPx, buttonMarginPx);

            // 设置列权重，让每列平分空间
            params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);

            button.setLayoutParams(params);

            // 设置初始样式
            if (i == selectedIndex) {
                button.setBackgroundResource(R.drawable.bg_health_option_selected);
                button.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else {
                button.setBackgroundResource(R.drawable.bg_health_option_normal);
                button.setTextColor(getResources().getColor(android.R.color.darker_gray));
            }

            // 点击事件
            button.setOnClickListener(v -> selectHealthOption(index));

            glHealthOptions.addView(button);
            healthOptionButtons[i] = button;
        }
    }

    /**
     * 选择健康选项
     */
    private void selectHealthOption(int index) {
        if (index < 0 || index >= healthOptions.length || healthOptionButtons == null) {
            return;
        }

        // 更新选中索引和健康状态
        selectedIndex = index;
        selectedHealthStatus = healthOptions[index];

        // 先重置所有按钮，再设置选中按钮的样式
        resetHealthButtons();
        Button button = healthOptionButtons[index];
        if (button != null) {
            button.setBackgroundResource(R.drawable.bg_health_option_selected);
            button.setTextColor(getResources().getColor(R.color.colorPrimary));
        }
    }

    /**
     * 重置所有按钮为未选中状态
     */
    private void resetHealthButtons() {
        if (healthOptionButtons == null) return;

        for (Button button : healthOptionButtons) {
            if (button != null) {
                button.setBackgroundResource(R.drawable.bg_health_option_normal);
                button.setTextColor(getResources().getColor(android.R.color.darker_gray));
            }
        }
    }

    /**
     * 提交健康问询
     */
    private void submitHealthInquiry() {
        //保存健康状态
        CheckService.getInstance().setHealthInquiryStatus(selectedHealthStatus);
        MLog.d(TAG, "健康问询提交 》》》status = " + selectedHealthStatus);

        // 更新 tvHealthInquiry 文本，显示选中的健康选项
        runOnUiThread(() -> {
            if (tvHealthInquiry != null) {
                tvHealthInquiry.setText(selectedHealthStatus);

                // 根据健康状况设置颜色
                if ("健康".equals(selectedHealthStatus)) {
                    tvHealthInquiry.setTextColor(getResources().getColor(R.color.color_green));
                } else {
                    // 不健康或其他情况显示红色
                    tvHealthInquiry.setTextColor(getResources().getColor(R.color.red));
                }
            }
        });

        // 进入完成界面
        updateProgressStep(3);
        showCompleteScreen();
    }

    /**
     * 显示完成界面
     */
    private void showCompleteScreen() {
        runOnUiThread(() -> {
            // 隐藏健康问询界面
            if (includeHealthInquiry != null) {
                includeHealthInquiry.animate()
                        .alpha(0f)
                        .setDuration(300)
                        .withEndAction(() -> includeHealthInquiry.setVisibility(View.GONE));
            }

            // 显示完成界面
            if (includeComplete != null) {
                includeComplete.setVisibility(View.VISIBLE);
                includeComplete.setAlpha(0f);
                includeComplete.animate()
                        .alpha(1f)
                        .setDuration(300)
                        .withEndAction(() -> {
                            // 动画结束后加载完成界面图片
                            initCompleteScreenImages();
                        })
                        .start();
            }

            // TTS语音提示
            TTSUtils.getInstance().speak("请点击完成提交按钮提交晨检数据");

            // 初始化完成按钮点击事件
            if (includeComplete != null) {
                Button btnComplete = includeComplete.findViewById(R.id.btnComplete);
                if (btnComplete != null) {
                    btnComplete.setOnClickListener(v -> submitMorningCheck());
                }
            }
        });
    }

    /**
     * 初始化完成界面图片
     */
    private void initCompleteScreenImages() {
        if (DEBUG) {
            MLog.d(TAG, "initCompleteScreenImages: 开始加载图片");
        }

        // 加载人脸照片
        if (ivFaceComplete != null) {
            Bitmap faceImage = CheckService.getInstance().getFaceImage();
            if (faceImage != null && !faceImage.isRecycled()) {
                ivFaceComplete.setImageBitmap(faceImage);
                if (DEBUG) {
                    MLog.d(TAG, "人脸图像加载成功，尺寸: " + faceImage.getWidth() + "x" + faceImage.getHeight());
                }
            } else {
                if (DEBUG) {
                    MLog.d(TAG, "人脸图像为空或已回收");
                }
            }
        } else {
            if (DEBUG) {
                MLog.d(TAG, "ivFaceComplete 为 null");
            }
        }

        // 加载健康证照片（使用Glide加载）
        if (ivHealthCertificateComplete != null) {
            if (mPersonnel != null && !StringUtils.isEmpty(mPersonnel.getPicture())) {
                Glide.with(this)
                        .load(mPersonnel.getPicture())
                        .placeholder(R.drawable.place_holder)
                        .error(R.drawable.place_holder)
                        .centerCrop()
                        .into(ivHealthCertificateComplete);

                if (DEBUG) {
                    MLog.d(TAG, "健康证图片加载成功: " + mPersonnel.getPicture());
                }
            } else {
                ivHealthCertificateComplete.setImageResource(R.drawable.place_holder);
                if (DEBUG) {
                    MLog.d(TAG, "健康证图片为空或未获取到人员信息");
                }
            }
        } else {
            if (DEBUG) {
                MLog.d(TAG, "ivHealthCertificateComplete 为 null");
            }
        }

        // 加载手背图像
        if (ivHandsBackComplete != null) {
            Bitmap handsBack = CheckService.getInstance().getHandsBack();
            if (handsBack != null && !handsBack.isRecycled()) {
                ivHandsBackComplete.setImageBitmap(handsBack);
                if (DEBUG) {
                    MLog.d(TAG, "手背图像加载成功，尺寸: " + handsBack.getWidth() + "x" + handsBack.getHeight());
                }
            } else {
                if (DEBUG) {
                    MLog.d(TAG, "手背图像为空或已回收");
                }
            }
        } else {
            if (DEBUG) {
                MLog.d(TAG, "ivHandsBackComplete 为 null");
            }
        }

        // 加载手心图像
        if (ivHandsPalmComplete != null) {
            Bitmap handsPalm = CheckService.getInstance().getHandsPalm();
            if (handsPalm != null && !handsPalm.isRecycled()) {
                ivHandsPalmComplete.setImageBitmap(handsPalm);
                if (DEBUG) {
                    MLog.d(TAG, "手心图像加载成功，尺寸: " + handsPalm.getWidth() + "x" + handsPalm.getHeight());
                }
            } else {
                if (DEBUG) {
                    MLog.d(TAG, "手心图像为空或已回收");
                }
            }
        } else {
            if (DEBUG) {
                MLog.d(TAG, "ivHandsPalmComplete 为 null");
            }
        }

        if (DEBUG) {
            MLog.d(TAG, "initCompleteScreenImages: 图片加载完成");
        }
    }

    /**
     * The destroy flag is set first so pending delayed tasks and callbacks bail out. Clearing the
     * listener makes aiRecognition reject frames. The dialog is dismissed because a dialog still
     * showing on a destroyed activity leaks its window.
     */
    @Override
    protected void onDestroy() {
        isPageDestroy = true;
        AiSDKManager.getInstance().setOnHandsRecognitionListener(null);
        cameraManager.clearCamera();
        hideSubmitLoading();
        super.onDestroy();
    }

    //region AI识别相关方法
    /**
     * AI模型检测
     *
     * @param data   摄像头帧数据
     * @param width  帧的宽度
     * @param height 帧的高度
     */
    public void aiRecognition(byte[] data, int width, int height) {
        if (isPageDestroy) return;
        if (isCheckPause) return;
        if (AiSDKManager.getInstance().getOnHandsRecognitionListener() == null) return;
        if (!DraviviaAiSDK.getInstance().checkBinderAlive()) return;
        if (isCheckFinish) return;
        if (!aiRecognition) return;
        // Cleared before the SDK call so later frames are dropped until a result comes back.
        aiRecognition = false;

        aiImageWidth = width;
        aiImageHeight = height;

        // For example, a 1080x1920 preview with a 640x480 frame gives scaleX 1.6875 and scaleY
        // 4.0.
        scaleX = mCameraViewMain.getWidth() * 1.0f / aiImageWidth;
        scaleY = mCameraViewMain.getHeight() * 1.0f / aiImageHeight;

        // 在第一次检测时获取温度（仅调用一次）
        if (!hasGetTemperature) {
            getTemperatureOnce();
        }

        // Mirroring and rotation come from the hands camera's configuration and are passed to the
        // SDK with the raw frame.
        boolean cameraFlip = CameraUtils.getCameraFlip(CameraType.CAMERA_HANDS);
        int cameraRotate = CameraUtils.getCameraRotate(CameraType.CAMERA_HANDS);
        AiRemoteResponse aiRemoteResponse = DraviviaAiSDK.getInstance().aiAutoRecognition(data, width, height, 1001, cropSize, cameraFlip, cameraRotate);//直连SDK
        if (aiRemoteResponse.getCode() != 0 && aiRemoteResponse.getCode() == ErrorCode.NOT_ACTIVE.code) {
            DraviviaAiSDK.getInstance().openActivation(new ActiveUserInfo());
        }
    }

    /**
     * Drives the two-sided hand check. Every callback redraws the markers. A list is acted on only
     * when it is non-empty and matches the previous list. Filtering keeps non-empty codes that do
     * not start with "YG" and score above 0.3. Then, depending on which sides are already seen,
     * the list is checked for the first side, for the palm after the back, or for the back after
     * the palm. When both sides are already seen, no branch runs and the hint is hidden.
     */
    @Override
    public void onHandsRecognitionResult(List<AiRecognitionResult> results) {
        MLog.d(TAG, "手部检测结果 》》》" + results);

        if (isPageDestroy) return;
        if (isCheckFinish) return;
        if (isCheckPause) return;//暂停期间忽略AI结果
        // The comparison must happen before lastResult is overwritten with the current list.
        boolean equaseResult = AiSdkTool.equaseResult(lastResult, results);
        lastResult.clear();
        lastResult.addAll(results);
        // Reopened here, before any check that can return early, so the next frame is sent even
        // when this result is rejected.
        aiRecognition = true;
        errorStatusHint = null;
        aiList.clear();
        if (ListUtils.isEmpty(results)) {
            if (DEBUG) MLog.d(TAG, "AI未识别到结果");
            runOnUiThread(() -> {
                resultContainer.removeAllViews();
            });
        } else {
            for (AiRecognitionResult result : results) {
                if (result.getGoodsCode().startsWith("YG")) {
                } else {
                    aiList.add(result);
                }
            }
        }
        // Posted for both empty and non-empty lists; with an empty aiList, addMarkerView just
        // clears the container.
        runOnUiThread(() -> addMarkerView(aiList));

        if (ListUtils.isEmpty(results)) {
            errorStatusHint = "未检测到双手";
            showErrorStatus();
            return;
        }

        // A detection seen in only one callback is drawn but not acted on. For example, lists A
        // then A let the second callback continue, while A then B returns early.
        if (!equaseResult) {
            if (DEBUG) MLog.d(TAG, "与上次的识别结果不同 》》》");
            return;
        }

        //筛选出有效的结果
        List<AiRecognitionResult> filterResults = new ArrayList<>();
        for (AiRecognitionResult result : results) {
            String goodsCode = result.getGoodsCode();

            if (StringUtils.isEmpty(goodsCode)) continue;
            if (goodsCode.startsWith("YG")) continue;
            //置信度需大于0.3
            if (result.getScore() > 0.3) {
                filterResults.add(result);
            }
        }
        if (ListUtils.isEmpty(filterResults)) {
            errorStatusHint = "未检测到双手";
            showErrorStatus();
            return;
        }

        // The first filtered result carrying either the back code or the palm code sets its flag
        // and stops the loop, so only one side is recorded even when both codes are present; the
        // order of the results decides which.
        if (!isCheckedHandsPalm && !isCheckedHandsBack) { //首次检测双手
            for (AiRecognitionResult filterResult : filterResults) {
                if (filterResult.getGoodsCode().equals(HansCheckCode.HANDS_BACK.code)) { //检测到手背
                    isCheckedHandsBack = true;
                    break;//1个条件成立就可以不用继续循环
                } else if (filterResult.getGoodsCode().equals(HansCheckCode.HANDS_PALM.code)) { //检测到手心
                    isCheckedHandsPalm = true;
                    break;//1个条件成立就可以不用继续循环
                }
            }

            if (!isCheckedHandsPalm && !isCheckedHandsBack) {
                errorStatusHint = "未检测到双手";
                showErrorStatus();
                return;
            }

            if (isCheckedHandsPalm) {
                MLog.d(TAG, "首次检测 》》》检测到手心 》》》");
            }

            if (isCheckedHandsBack) {
                MLog.d(TAG, "首次检测 》》》检测到手背 》》》");
            }

            // Pauses recognition and records this side's error codes, with type 1 for palm and 2
            // for back. It then saves the frame on the main thread, prompts the user to turn their
            // hands after one second, and resumes recognition after two seconds.
            isCheckPause = true;//暂停识别
            checkHandsError(isCheckedHandsPalm ? 1 : 2, filterResults);

            TaskRunner.exeInMainThread(() -> {
                if (isCheckedHandsPalm) {
                    saveHandsBitmap(1);
                } else if (isCheckedHandsBack) {
                    saveHandsBitmap(2);
                }
            });

            TaskRunner.exeDelayedInMainThread(() -> {
                if (isPageDestroy) {
                    return;
                }
                //提示请翻转双手
                Toast.makeText(HandsCheckActivity.this, "请翻转双手", Toast.LENGTH_SHORT).show();
                TTSUtils.getInstance().speak("请翻转双手");
                tvHandsCheckHint.setText("请将双手放入识别区域");//将提示文字改为"请将双手放入识别区域"
            }, 1000);

            TaskRunner.exeDelayedInMainThread(() -> {
                if (isPageDestroy) {
                    return;
                }
                isCheckPause = false; //恢复识别
            }, 2000);
        } else if (!isCheckedHandsPalm && isCheckedHandsBack) { //首次检测手背，翻转后检测手心
            for (AiRecognitionResult filterResult : filterResults) {
                if (filterResult.getGoodsCode().equals(HansCheckCode.HANDS_PALM.code)) { //检测到手心
                    isCheckedHandsPalm = true;
                }
            }

            if (isCheckedHandsPalm) {
                MLog.d(TAG, "翻转后检测 》》》检测到手心 》》》");
                checkHandsOtherSideFinish(filterResults, 1);
            } else {
                errorStatusHint = "未检测到双手手心";
            }
        } else if (isCheckedHandsPalm && !isCheckedHandsBack) { //首次检测手心，翻转后检测手背
            for (AiRecognitionResult filterResult : filterResults) {
                if (filterResult.getGoodsCode().equals(HansCheckCode.HANDS_BACK.code)) { //检测到手背
                    isCheckedHandsBack = true;
                }
            }

            if (isCheckedHandsBack) {
                MLog.d(TAG, "翻转后检测 》》》检测到手背 》》》");
                checkHandsOtherSideFinish(filterResults, 2);
            } else {
                errorStatusHint = "未检测到双手手背";
            }
        }
        // Shown for every path that reaches here. Once both sides are set, showErrorStatus hides
        // the hint.
        showErrorStatus();
    }

    /**
     * 保存手（手心或手背）的图片
     */
    private void saveHandsBitmap(int type) {
        if (frameBytes == null) return;

        if (frameBytes.length > 0) {
            Bitmap fullBitmap = mNv21ToBitmap.nv21ToBitmap(frameBytes, aiImageWidth, aiImageHeight);

            if (type == 1) { //类型1为手心
                CheckService.getInstance().setHandsPalm(fullBitmap);
            }
            if (type == 2) { //类型2为手背
                CheckService.getInstance().setHandsBack(fullBitmap);
            }
        }
    }

    /**
     * Once both sides are seen the status is always hidden. Before that, it is shown only when the
     * hint is non-empty, and the text is set even while the view is hidden.
     */
    private void showErrorStatus() {
        runOnUiThread(() -> {
            //仅当双手正反面都已检测过后再隐藏错误状态提示
            if (isCheckedHandsBack && isCheckedHandsPalm) {
                tvHandsCheckStatus.setVisibility(View.GONE);
            } else {
                tvHandsCheckStatus.setVisibility(!StringUtils.isEmpty(errorStatusHint) ? View.VISIBLE : View.GONE);
                tvHandsCheckStatus.setText(errorStatusHint);
            }
        });
    }

    /**
     * 检查另一面手部是否检测完成
     */
    private void checkHandsOtherSideFinish(List<AiRecognitionResult> filterResults, int type) {
        checkHandsError(type, filterResults);
        TaskRunner.exeInMainThread(() -> {
            saveHandsBitmap(type);
        });

        TaskRunner.exeDelayedInMainThread(() -> {
            if (isPageDestroy) {
                return;
            }
            isCheckFinish = true;

            onHandsCheckFinish();
        }, 1000);
    }

    /**
     * 手部检测结束流程
     */
    private void onHandsCheckFinish() {
        if (CollectionUtils.isEmpty(checkedHandsPalmErrorList) && CollectionUtils.isEmpty(checkedHandsBackErrorList)) {
            if (DEBUG) MLog.d(TAG, "手部检测 》》》检测完成 》》》检测合格");
            tvHandsCheckHint.setText("检测完成");//将提示文字改为"检测完成"

            runOnUiThread(() -> {
                tvHandsCheckStatusInfo.setText("正常");
                tvHandsCheckStatusInfo.setTextColor(getResources().getColor(R.color.color_green));
            });
        } else {
            if (DEBUG) MLog.d(TAG, "手部检测 》》》检测完成 》》》检测不合格");
            tvHandsCheckHint.setText("检测不合格：" + formatErrorCode());//将提示文字改为"检测不合格"及异常原因
            runOnUiThread(() -> {
                tvHandsCheckStatusInfo.setText("不合格" + formatErrorCode());
                tvHandsCheckStatusInfo.setTextColor(getResources().getColor(R.color.red));
            });
        }
        //检测结束

        TaskRunner.exeDelayedInMainThread(new Runnable() {
            @Override
            public void run() {
                if (isPageDestroy) {
                    return;
                }

                if (CollectionUtils.isEmpty(checkedHandsPalmErrorList) && CollectionUtils.isEmpty(checkedHandsBackErrorList)) {
                    CheckService.getInstance().setHandsCheckStatus(true);
                    CheckService.getInstance().setHandsCheckError(null);
                } else {
                    CheckService.getInstance().setHandsCheckStatus(false);
                    CheckService.getInstance().setHandsCheckError(formatErrorCode());
                }

                MLog.d(TAG, "检测完成 》》》handsCheckStatus = " + CheckService.getInstance().isHandsCheckStatus());
                MLog.d(TAG, "检测完成 》》》handsCheckError = " + CheckService.getInstance().getHandsCheckError());

                // 在进入问询界面前，先释放摄像头资源
                if (cameraManager != null) {
                    cameraManager.clearCamera();
                }

                //完成所有检测后，跳转到健康问询环节
                showHealthInquiry();
            }
        }, 500);
    }

    /**
     * 校验当前检测到的手部是否手指戴有戒指，涂指甲油或贴创可贴
     */
    private void checkHandsError(int type, List<AiRecognitionResult> filterResults) {
        for (AiRecognitionResult filterResult : filterResults) {
            final String goodsCode = filterResult.getGoodsCode();
            if (HansCheckCode.RING.code.equals(goodsCode) || HansCheckCode.NAIL_POLISH.code.equals(goodsCode) || HansCheckCode.BAND_AID.code.equals(goodsCode)) {
                final HansCheckCode checkCode = HansCheckCode.getCode(filterResult.getGoodsCode());
                if (type == 1 && !checkedHandsPalmErrorList.contains(checkCode)) { //手心
                    checkedHandsPalmErrorList.add(checkCode);
                }
                if (type == 2 && !checkedHandsBackErrorList.contains(checkCode)) { //手背
                    checkedHandsBackErrorList.add(checkCode);
                }
                errorStatusHint = checkCode.message;
            }
        }
    }

    /**
     * 返回手部检测的异常提示汇总
     */
    private String formatErrorCode() {
        List<HansCheckCode> errorList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(checkedHandsPalmErrorList)) {
            errorList.addAll(checkedHandsPalmErrorList);
        }
        if (CollectionUtils.isNotEmpty(checkedHandsBackErrorList)) {
            for (HansCheckCode hansCheckCode : checkedHandsBackErrorList) {
                if (!errorList.contains(hansCheckCode)) {
                    errorList.add(hansCheckCode);
                }
            }
        }
        StringBuilder builder = new StringBuilder();
        for (HansCheckCode error : errorList) {
            builder.append(error.message).append("，");
        }
        String resultError = builder.toString();
        return resultError.length() > 0 ? resultError.substring(0, resultError.length() - 1) : "";
    }
    //endregion

    //region 提交数据相关方法
    /**
     * 提交晨检数据
     */
    private void submitMorningCheck() {
        // 检查personnel对象是否为空
        if (mPersonnel == null) {
            XToastUtils.error("人员信息不存在");
            return;
        }

        // 显示加载进度
        showSubmitLoading();

        // 直接开始上传图片和提交数据
        uploadImagesAndSubmit();
    }

    /**
     * 显示加载进度
     */
    private void showSubmitLoading() {
        if (submitLoadingDialog == null) {
            submitLoadingDialog = new ProgressDialog(this);
            submitLoadingDialog.setMessage("正在提交数据...");
            submitLoadingDialog.setCancelable(false);
            submitLoadingDialog.setCanceledOnTouchOutside(false);
        }
        if (!submitLoadingDialog.isShowing()) {
            submitLoadingDialog.show();
        }
    }

    /**
     * 隐藏加载进度
     */
    private void hideSubmitLoading() {
        if (submitLoadingDialog != null && submitLoadingDialog.isShowing()) {
            submitLoadingDialog.dismiss();
        }
    }

    /**
     * 上传图片并提交数据
     */
    private void uploadImagesAndSubmit() {
        // 收集需要上传的图片
        List<Bitmap> bitmapList = new ArrayList<>();
        List<String> imageTypeList = new ArrayList<>(); // 记录图片类型

        // 人脸照
        Bitmap faceImage = CheckService.getInstance().getFaceImage();
        if (faceImage != null && !faceImage.isRecycled()) {
            bitmapList.add(faceImage);
            imageTypeList.add("face");
        }

        // 手背照
        Bitmap handsBack = CheckService.getInstance().getHandsBack();
        if (handsBack != null && !handsBack.isRecycled()) {
            bitmapList.add(handsBack);
            imageTypeList.add("hand_back");
        }

        // 手心照
        Bitmap handsPalm = CheckService.getInstance().getHandsPalm();
        if (handsPalm != null && !handsPalm.isRecycled()) {
            bitmapList.add(handsPalm);
            imageTypeList.add("hand_palm");
        }

        if (bitmapList.isEmpty()) {
            XToastUtils.error("没有可上传的图片");
            return;
        }

        // 串行上传图片
        uploadImages(bitmapList, imageTypeList, 0, new ArrayList<>());
    }

    /**
     * 串行上传图片
     */
    private void uploadImages(List<Bitmap> bitmapList, List<String> imageTypeList, int index, List<String> uploadedUrls) {
        if (index >= bitmapList.size()) {
            // 所有图片上传完成，提交数据
            submitData(uploadedUrls, imageTypeList);
            return;
        }

        Bitmap bitmap = bitmapList.get(index);
        String imageType = imageTypeList.get(index);

        // 压缩图片为byte[]
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // The whole bitmap is encoded as JPEG at quality 100 into memory before sending.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        byte[] imageBytes = bos.toByteArray();

        // 上传图片
        XHttp.post("/susapi/upload/uploadImage")
                .accessToken(true)
                .uploadFile("file", imageBytes, "image.jpeg", new IProgressResponseCallBack() {
                    @Override
                    public void onResponseProgress(long bytesWritten, long contentLength, boolean done) {
                        // 图片上传进度，可以在UI上更新进度条
                    }
                })
                .execute(String.class)
                .subscribeWith(new ProgressLoadingSubscriber<String>() {
                    @Override
                    public void onSuccess(String imageUrl) {
                        MLog.d(TAG, "图片上传成功 [" + imageType + "] 》》》imageUrl = " + imageUrl);
                        uploadedUrls.add(imageUrl);
                        // 继续上传下一张
                        uploadImages(bitmapList, imageTypeList, index + 1, uploadedUrls);
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        hideSubmitLoading();
                        XToastUtils.error("图片上传失败: " + e.getMessage());
                    }
                });
    }

    /**
     * 提交所有数据
     */
    private void submitData(List<String> imageUrls, List<String> imageTypeList) {
        // 处理图片URL列表
        String imageUrl = null;
        List<String> handUrls = new ArrayList<>();

        for (int i = 0; i < imageTypeList.size(); i++) {
            String type = imageTypeList.get(i);
            String url = imageUrls.get(i);

            if ("face".equals(type)) {
                imageUrl = url;
            } else if ("hand_back".equals(type) || "hand_palm".equals(type)) {
                handUrls.add(url);
            }
        }


        // 获取健康问询状态
        String healthTxt = selectedHealthStatus != null ? selectedHealthStatus : "健康";

        // 计算checkResult: 1-合格，2-不合格
        // 合格条件：
        // 1. 手部检测无错误码
        // 2. 健康问询状态为"健康"
        // 3. 健康证有效
        // 4. 温度正常（≤37.5°C）
        int checkResult;

        // 判断手部检测是否有错误码
        boolean handsCheckPass = CollectionUtils.isEmpty(checkedHandsPalmErrorList) && CollectionUtils.isEmpty(checkedHandsBackErrorList);

        // 判断健康问询是否合格
        boolean healthInquiryPass = "健康".equals(healthTxt);

        // 判断健康证是否有效
        boolean healthCertificateValid = mPersonnel != null && mPersonnel.isHealthValid();

        // 判断温度是否正常（温度值为null时视为合格，不卡控；大于37.5度时视为不合格）
        boolean temperatureNormal = (temperatureValue == null) || (temperatureValue <= 37.5f);

        // 所有检测项都通过才算合格
        if (handsCheckPass && healthInquiryPass && healthCertificateValid && temperatureNormal) {
            checkResult = 1; // 合格
        } else {
            checkResult = 2; // 不合格
        }

        // 生成remarks（异常状态集合写入，多个提示用"，"分割）
        StringBuilder remarksBuilder = new StringBuilder();

        // 检查健康证是否过期
        if (mPersonnel != null && !healthCertificateValid) {
            String expireDate = mPersonnel.getHealth_expire_date();
            if (!StringUtils.isEmpty(expireDate)) {
                remarksBuilder.append("健康证过期(").append(expireDate).append(")");
            } else {
                remarksBuilder.append("健康证过期");
            }
        }

        // 检查温度是否异常（只有在有温度值且温度>37.5时才记录）
        if (!temperatureNormal && temperatureValue != null) {
            if (remarksBuilder.length() > 0) {
                remarksBuilder.append("，");
            }
            remarksBuilder.append("温度异常(").append(String.format(Locale.getDefault(), "%.1f℃", temperatureValue)).append(")");
        }

        // 检查手部识别异常（有错误码就记录）
        if (!handsCheckPass) {
            if (remarksBuilder.length() > 0) {
                remarksBuilder.append("，");
            }
            remarksBuilder.append(formatErrorCode());
        }

        // 检查健康问询异常（状态不为"健康"就记录）
        if (!healthInquiryPass) {
            if (remarksBuilder.length() > 0) {
                remarksBuilder.append("，");
            }
            remarksBuilder.append(healthTxt);
        }


        // 构建请求参数
        Map<String, Object> params = new HashMap<>();
        params.put("worker_id", mPersonnel.getId());
        if (imageUrl != null) {
            params.put("image_url", imageUrl);
        }
        // 如果有温度值就放入，没有就不放入
        if (temperatureValue != null) {
            params.put("temperature", temperatureValue);
        }
        if (!handUrls.isEmpty()) {
            params.put("handUrls", handUrls);
        }
        params.put("health_txt", healthTxt);
        params.put("checkResult", checkResult);

        // 添加remarks字段（如果有异常状态）
        if (remarksBuilder.length() > 0) {
            params.put("remarks", remarksBuilder.toString());
        }

        // Sends the map as a JSON body. A response code of 0 closes the activity. Any other code
        // shows the server message, with the dialog already hidden, so the finish button can be
        // pressed again; that repeats the whole upload.
        final CustomRequest postRequest = XHttp.custom().accessToken(true);
        postRequest.call(postRequest.create(ApiService.IPostService.class)
                        .saveMorningCheck(HttpUtils.getJsonRequestBody(params)))
                .subscribeWith(new TipRequestSubscriber<ApiResult>() {
                    @Override
                    protected void onSuccess(ApiResult apiResult) {
                        hideSubmitLoading();
                        if (apiResult.getCode() == 0) {
                            MLog.d(TAG, "晨检数据提交成功");
                            XToastUtils.success("提交成功");
                            finish();
                        } else {
                            XToastUtils.error(apiResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        hideSubmitLoading();
                    }
                });
    }


    /**
     * Must run on the UI thread because it rebuilds child views. It clears the container, then
     * adds one marker per result with consecutive ids and a tag made from the code. The border and
     * text colours depend on a "YG" prefix, then on whether the score is below 0.9. Each result
     * rect is passed with scaleX/scaleY so the marker lines up with the preview.
     */
    private void addMarkerView(List<AiRecognitionResult> results) {
        resultContainer.removeAllViews();
        int viewId = beginViewId;
        for (AiRecognitionResult recognitionResult : results) {
            int borderColor;
            int bgColor;
            if (recognitionResult.getGoodsCode().startsWith("YG")) {
                borderColor = 0xFFFF0000;
                bgColor = 0xCCFF0000;
            } else if (recognitionResult.getScore() < 0.9) {
                borderColor = 0xFFFFA500;
                bgColor = 0xCCFFA500;
            } else {
                borderColor = 0xFF008000;
                bgColor = 0xCC008000;
            }
            MLog.d(TAG, "marker >> " + recognitionResult.getGoodsCode() + "_" + recognitionResult.getGoodsName());
            Rect rect = recognitionResult.getRect();
            BorderMarkerView markerView = new BorderMarkerView(this);
            markerView.setId(viewId++);
            markerView.setTag("marker_" + recognitionResult.getGoodsCode());
            markerView.setRectStrokeColor(borderColor);
            markerView.setRectStrokeWidth(6);
            markerView.setName(recognitionResult.getGoodsName());
            markerView.setTextColor(Color.WHITE);
            markerView.setTextSize(22);
            markerView.setPrice("");
            markerView.setTextPriceColor(Color.WHITE);
            markerView.setTextPriceSize(22);
            markerView.setTextBackgroundColor(bgColor);
            markerView.setTextBackgroundHeight(30);
            markerView.setScaleOffsetSize(scaleX, scaleY, rect);
            resultContainer.addView(markerView);
        }
    }
    //endregion
}
