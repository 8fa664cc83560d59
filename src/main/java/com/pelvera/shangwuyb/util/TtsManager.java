/*
 * Speaks text with an iFlytek SpeechSynthesizer and passes its start and successful-end events to
 * a single onPlayListener. init must run before speak, because speak uses the synthesizer that
 * init creates. Each speak reads the current speed from UserManager, so a changed setting applies
 * to the next text. onDestory stops any speech and releases the synthesizer.
 */
package com.pelvera.shangwuyb.util;

import android.content.Context;

import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.pelvera.shangwuyb.manager.UserManager;

/**
 * Reads article text aloud through the iFlytek synthesizer, at the speed chosen in the voice
 * settings. The listener hears when speech starts and when one text has been read to its end.
 */
public class TtsManager {
    private SpeechSynthesizer mTts;
    private onPlayListener onPlayListener;

    /**
     * Only begin and completion are forwarded; pause, resume and progress events are ignored.
     */
    private final SynthesizerListener synthesizerListener = new SynthesizerListener() {
        @Override
        public void onSpeakBegin() {
            if (onPlayListener != null) {
                onPlayListener.onPlayer();
            }
        }

        @Override
        public void onSpeakPaused() {
        }

        @Override
        public void onSpeakResumed() {
        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
        }

        @Override
        public void onCompleted(SpeechError error) {
            // A completion that carries an error is not reported, so onComplete means the text was
            // read to its end.
            if (error == null && onPlayListener != null) {
                onPlayListener.onComplete();
            }
        }
    };

    public void init(Context context) {
        mTts = SpeechSynthesizer.createSynthesizer(context, null);
    }

    public void speak(String text) {
        // The speed is set again before every text rather than once in init, so it always matches
        // the user's latest choice.
        mTts.setParameter(SpeechConstant.SPEED, String.valueOf(UserManager.getInstance().getPlaySpeed()));
        mTts.startSpeaking(text, synthesizerListener);
    }

    public SpeechSynthesizer getTts() {
        return mTts;
    }

    public void setOnPlayListener(onPlayListener onPlayListener) {
        this.onPlayListener = onPlayListener;
    }

    public void onDestory() {
        if (mTts != null) {
            mTts.stopSpeaking();
            mTts.destroy();
        }
    }

    public interface onPlayListener {
        void onPlayer();

        void onComplete();
    }
}
