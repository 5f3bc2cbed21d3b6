/*
 * Speaks text aloud through an iFlytek SpeechSynthesizer held in a lazily created singleton.
 * init() must run before speak(): it creates the synthesizer on the local engine and sets the
 * asset resource path, voice, speed, pitch and volume. speak() interrupts any utterance in
 * progress before starting the new one. Init and synthesis errors, plus pause and resume events,
 * are shown to the user as toasts through showTip, which always runs on the UI thread.
 */
package com.renmevia.inspection.utils;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.iflytek.cloud.util.ResourceUtil;
import com.renmevia.inspection.MyApp;
import com.xuexiang.xutil.XUtil;

public class TTSUtils {

    private static String TAG = "TTSUtils";

    private SharedPreferences mSharedPreferences;
    // 语音合成对象
    private SpeechSynthesizer mTts;

    /**
     * The voice name is read only when init() and getResourcePath run, so changing it affects a
     * later init() call and not a synthesizer that already exists.
     */
    public static String voicerLocal = "xiaoyan";//语音合成发音人

    public static String voicerXtts = "xiaoyan";

    private boolean isInitSuccess = false;

    private int mPercentForBuffering = 0;
    private int mPercentForPlaying = 0;

    /**
     * Only getResourcePath reads this value, to choose between the "tts" and "xtts" asset folders.
     * init() sets the engine type to local on its own.
     */
    private String mEngineType = SpeechConstant.TYPE_LOCAL;


    /**
     * Declared volatile so the double-checked lock in getInstance publishes a fully built instance
     * to other threads.
     */
    private volatile static TTSUtils instance;

    public static TTSUtils getInstance() {
        if (instance == null) {
            synchronized (TTSUtils.class) {
                if (instance == null) {
                    instance = new TTSUtils();
                }
            }
        }
        return instance;
    }


    public void init() {
        // 初始化合成对象
        mTts = SpeechSynthesizer.createSynthesizer(MyApp.getContext(), mTtsInitListener);
        // If creation fails, no parameters are set and mTts stays null. speak() then only shows a
        // tip.
        if (null == mTts) {
            return;
        }
        // This clears any earlier parameters before the new set is applied.
        mTts.setParameter(SpeechConstant.PARAMS, null);

        mTts.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_LOCAL);
        //设置合成本地资源
        mTts.setParameter(SpeechConstant.TTS_RES_PATH, getResourcePath());
        // 设置发音人
        mTts.setParameter(SpeechConstant.VOICE_NAME, voicerLocal);

        // 设置合成语速
        mTts.setParameter(SpeechConstant.SPEED, "40");
        // 设置合成音调
        mTts.setParameter(SpeechConstant.PITCH, "50");
        // 设置合成音量
        mTts.setParameter(SpeechConstant.VOLUME, "100");

    }


    //获取发音人资源路径
    private String getResourcePath() {
        // The path joins the common resource and the voice resource with ";". When mEngineType is
        // not "purextts" and the voice is "xiaoyan", it is built from "tts/common.jet" and
        // "tts/xiaoyan.jet".
        StringBuffer tempBuffer = new StringBuffer();
        String type = "tts";
        if (mEngineType.equals("purextts")) {
            type = "xtts";
        }
        //通用资源
        tempBuffer.append(ResourceUtil.generateResourcePath(MyApp.getContext(), ResourceUtil.RESOURCE_TYPE.assets, type + "/common.jet"));
        tempBuffer.append(";");
        if (mEngineType.equals("purextts")) {
            //发音人资源
            tempBuffer.append(ResourceUtil.generateResourcePath(MyApp.getContext(), ResourceUtil.RESOURCE_TYPE.assets, type + "/" + voicerXtts + ".jet"));
        } else {
            //发音人资源
            tempBuffer.append(ResourceUtil.generateResourcePath(MyApp.getContext(), ResourceUtil.RESOURCE_TYPE.assets, type + "/" + voicerLocal + ".jet"));
        }
        return tempBuffer.toString();
    }


    public void speak(String msg) {
        {
            if (null == mTts) {
                showTip("创建对象失败，请确认 libmsc.so 放置正确，\n" +
                        " 且有调用 createUtility 进行初始化");
                return;
            }
            isInitSuccess = true;
            Log.e("speak", "msg =" + msg);
            if (isInitSuccess) {
                // Stopping first lets a new message cut off the one being spoken.
                if (mTts.isSpeaking()) {
                    stop();
                }
                int code;
                code = mTts.startSpeaking(msg, mTtsListener);
                // A non-success code means synthesis never started. The code is shown to the user
                // and nothing is retried.
                if (code != ErrorCode.SUCCESS) {
                    showTip("语音合成失败,错误码: " + code + ",请点击网址https://www.xfyun.cn/document/error-code查询解决方案");
                }
            } else {
                init();
            }
        }
    }

    public void stop() {
        if (mTts != null) {

            mTts.stopSpeaking();
        }
    }

    /**
     * Receives the asynchronous result of creating the synthesizer. A failure is only shown as a
     * tip; mTts is still kept.
     */
    private InitListener mTtsInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            Log.d(TAG, "InitListener init() code = " + code);
            if (code != ErrorCode.SUCCESS) {
                showTip("初始化失败,错误码：" + code + ",请点击网址https://www.xfyun.cn/document/error-code查询解决方案");
            }
        }
    };

    private SynthesizerListener mTtsListener = new SynthesizerListener() {
        @Override
        public void onSpeakBegin() {
            Log.d(TAG, "开始播放：" + System.currentTimeMillis());
        }

        @Override
        public void onSpeakPaused() {
            showTip("暂停播放");
        }

        @Override
        public void onSpeakResumed() {
            showTip("继续播放");
        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos,
                                     String info) {
            // 合成进度
        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
            // 播放进度
        }

        // A null error means playback finished normally. Otherwise the error's description is
        // shown to the user.
        @Override
        public void onCompleted(SpeechError error) {
            if (error != null) {
                showTip(error.getPlainDescription(true));
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            if (20001 == eventType) {
                // The bundle value under "audio_url" is only logged.
                String sid = obj.getString("audio_url");
                Log.d(TAG, "session id =" + sid);
            }
        }
    };

    private Toast mToast;

    /**
     * Posts to the UI thread because synthesizer callbacks may arrive on other threads. Cancelling
     * the previous toast first keeps tips from queuing up, and mToast is only touched on that
     * thread.
     */
    private void showTip(final String str) {
        XUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mToast != null) {
                    mToast.cancel();
                }
                mToast = Toast.makeText(MyApp.getContext(), str, Toast.LENGTH_SHORT);
                mToast.show();
            }
        });

    }


}
