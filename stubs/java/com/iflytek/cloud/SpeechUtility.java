// Stand-in for iFlytek MSC (com.iflytek.cloud.SpeechUtility), an outside speech service no registry
// serves. Speech here goes through Android's own TextToSpeech (see SpeechSynthesizer).
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

    private SpeechUtility() {
    }

    /** params is "appid=..."; nothing needs it here. Safe before Application.onCreate. */
    public static SpeechUtility createUtility(Context context, String params) {
        return new SpeechUtility();
    }
}
