/*
 * Keeps one process-wide TextToSpeech engine: the first getInstance call builds it from that
 * context's application context, later calls return the same object and ignore their context, and
 * onInit sets the language to Locale.CHINA only when the engine reports SUCCESS.
 */
package coms.buyhoo.mobile.bl.cn.util;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * 系统语音播报（单例），在应用启动时初始化 TextToSpeech 引擎
 */
public class SystemTTS implements TextToSpeech.OnInitListener {
    private static SystemTTS instance;
    private final TextToSpeech textToSpeech;

    private SystemTTS(Context context) {
        textToSpeech = new TextToSpeech(context.getApplicationContext(), this);
    }

    public static synchronized SystemTTS getInstance(Context context) {
        if (instance == null) {
            instance = new SystemTTS(context);
        }
        return instance;
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            textToSpeech.setLanguage(Locale.CHINA);
        }
    }
}
