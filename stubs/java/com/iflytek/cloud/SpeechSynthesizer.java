// Stand-in for the cloud speech SDK (not served by any registry). No speech service is reached:
// it keeps its parameters and logs each text it is asked to speak under the tag "SpeechSynthesizer".
package com.iflytek.cloud;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
    private final Map<String, String> params = new HashMap<>();

    public static SpeechSynthesizer createSynthesizer(Context context, Object initListener) {
        return new SpeechSynthesizer();
    }

    public boolean setParameter(String key, String value) {
        params.put(key, value);
        return true;
    }

    public int startSpeaking(String text, Object listener) {
        Log.i("SpeechSynthesizer", "speak " + params.get(SpeechConstant.VOICE_NAME) + ": " + text);
        return 0;
    }

    public void stopSpeaking() {
    }

    public boolean destroy() {
        return true;
    }
}
