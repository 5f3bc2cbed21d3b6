/* Stand-in for iFlytek's com.iflytek.cloud.SpeechConstant: the parameter names the app sets. */
package com.iflytek.cloud;

public class SpeechConstant {
    public static final String TYPE_LOCAL = "local";
    public static final String PARAMS = "params";
    public static final String ENGINE_TYPE = "engine_type";
    public static final String TTS_RES_PATH = "tts_res_path";
    public static final String VOICE_NAME = "voice_name";
    public static final String SPEED = "speed";
    public static final String PITCH = "pitch";
    public static final String VOLUME = "volume";
}
