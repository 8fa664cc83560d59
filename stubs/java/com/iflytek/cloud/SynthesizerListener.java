// Stand-in for iFlytek MSC (com.iflytek.cloud.SynthesizerListener), which no registry serves.
package com.iflytek.cloud;

/** Events of one startSpeaking, each on the main thread. */
public interface SynthesizerListener {
    void onSpeakBegin();

    void onSpeakPaused();

    void onSpeakResumed();

    /** percent of the text read so far; beginPos..endPos is the part being read. */
    void onSpeakProgress(int percent, int beginPos, int endPos);

    /** error is null when the whole text was read; not called after stopSpeaking. */
    void onCompleted(SpeechError error);
}
