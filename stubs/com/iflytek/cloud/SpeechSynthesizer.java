/*
 * Stand-in for iFlytek's com.iflytek.cloud.SpeechSynthesizer: a plain speech stand-in. It logs each text it is given
 * (android Log, tag "SpeechSynthesizer") and, on the main thread, reports to the listener the begin at once and the
 * completion after a speaking time of 100 ms per character; a new text or stopSpeaking cuts the current one short.
 * With the system property speech.missing set to true, createSynthesizer returns null, as iFlytek's does when its
 * engine (libmsc.so) is missing.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
    private static final String TAG = "SpeechSynthesizer";
    private static final long MS_PER_CHAR = 100;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> parameters = new HashMap<>();
    private volatile Runnable completion;

    private SpeechSynthesizer() {
    }

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        if (Boolean.getBoolean("speech.missing")) return null;
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        synthesizer.handler.post(() -> listener.onInit(ErrorCode.SUCCESS));
        return synthesizer;
    }

    /** PARAMS with null clears every parameter. */
    public boolean setParameter(String key, String value) {
        if (SpeechConstant.PARAMS.equals(key) && value == null) {
            parameters.clear();
        } else {
            // Stored only: speed, pitch and volume change nothing here and voice_name only appears
            // in the log, whereas iFlytek's engine applies them.
            parameters.put(key, value);
        }
        return true;
    }

    public boolean isSpeaking() {
        return completion != null;
    }

    public int startSpeaking(String text, SynthesizerListener listener) {
        stopSpeaking();
        Log.i(TAG, "speak: " + text + " (" + parameters.get(SpeechConstant.VOICE_NAME) + ")");
        Runnable done = new Runnable() {
            @Override
            public void run() {
                if (completion == this) {
                    completion = null;
                    listener.onCompleted(null);
                }
            }
        };
        completion = done;
        handler.post(() -> {
            // Only onSpeakBegin and onCompleted are ever called, whereas iFlytek's also reports
            // buffer and speaking progress.
            if (completion == done) listener.onSpeakBegin();
        });
        handler.postDelayed(done, MS_PER_CHAR * (text == null ? 0 : text.length()));
        return ErrorCode.SUCCESS;
    }

    public void stopSpeaking() {
        if (completion != null) {
            handler.removeCallbacks(completion);
            completion = null;
        }
    }
}
