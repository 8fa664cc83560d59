// Stand-in for iFlytek MSC (com.iflytek.cloud.SpeechConstant), which no registry serves: the
// parameter names SpeechSynthesizer.setParameter understands.
package com.iflytek.cloud;

public class SpeechConstant {
    /** Speaking rate, "0" to "100"; "50" is normal. */
    public static final String SPEED = "speed";
    /** Voice pitch, "0" to "100"; "50" is normal. */
    public static final String PITCH = "pitch";
}
