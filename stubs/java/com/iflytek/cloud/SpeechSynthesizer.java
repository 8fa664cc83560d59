// Stand-in for iFlytek MSC (com.iflytek.cloud.SpeechSynthesizer), an outside speech service no
// registry serves. It reads text aloud with Android's android.speech.tts.TextToSpeech.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Reads a text aloud, sentence by sentence, so that pauseSpeaking can stop it and resumeSpeaking
 * go on from the sentence that was being read.
 */
public class SpeechSynthesizer {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final TextToSpeech tts;
    private boolean ready;
    /** Sentence starts in text, plus text.length() at the end. */
    private final List<Integer> bounds = new ArrayList<>();
    private String text;
    private SynthesizerListener listener;
    private int current;
    /** Bumped on every start, pause, resume and stop: engine events of older runs are ignored. */
    private int run;
    private boolean speaking;
    private boolean paused;
    private boolean waitingForEngine;
    private boolean begun;

    private SpeechSynthesizer(Context context, final InitListener initListener) {
        tts = new TextToSpeech(context.getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(final int status) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ready = status == TextToSpeech.SUCCESS;
                        if (initListener != null) {
                            initListener.onInit(ready ? ErrorCode.SUCCESS : ErrorCode.ERROR_ENGINE);
                        }
                        if (waitingForEngine) {
                            waitingForEngine = false;
                            if (ready) {
                                speakFrom(current);
                            } else {
                                finish(new SpeechError(ErrorCode.ERROR_ENGINE, "text-to-speech engine unavailable"));
                            }
                        }
                    }
                });
            }
        });
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                post(utteranceId, false);
            }

            @Override
            public void onDone(String utteranceId) {
                post(utteranceId, true);
            }

            @Override
            public void onError(String utteranceId) {
                final int id = runOf(utteranceId);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (id == run && speaking && !paused) {
                            finish(new SpeechError(ErrorCode.ERROR_ENGINE, "text-to-speech engine error"));
                        }
                    }
                });
            }
        });
    }

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        return new SpeechSynthesizer(context, listener);
    }

    /** Understands SpeechConstant.SPEED and PITCH; answers false for other names or bad values. */
    public boolean setParameter(String key, String value) {
        float scale;
        try {
            // Maps the library's 0–100 scale onto TextToSpeech factors: "50" gives 1.0, "100"
            // gives 2.0, and "0" is raised to 0.1 below.
            scale = Integer.parseInt(value) / 50f;
        } catch (NumberFormatException e) {
            return false;
        }
        if (SpeechConstant.SPEED.equals(key)) {
            return tts.setSpeechRate(Math.max(0.1f, scale)) == TextToSpeech.SUCCESS;
        }
        if (SpeechConstant.PITCH.equals(key)) {
            return tts.setPitch(Math.max(0.1f, scale)) == TextToSpeech.SUCCESS;
        }
        // Any other name answers false here, while the library also takes parameters such as
        // voice_name and volume.
        return false;
    }

    /** Starts reading text (stopping what was being read); answers ErrorCode.SUCCESS. */
    public int startSpeaking(String text, SynthesizerListener listener) {
        stopSpeaking();
        this.text = text == null ? "" : text;
        this.listener = listener;
        splitSentences();
        current = 0;
        begun = false;
        speaking = true;
        if (ready) {
            speakFrom(0);
        } else {
            waitingForEngine = true;
        }
        // Always SUCCESS here, even before the engine is ready; an engine that fails to start is
        // reported later through onCompleted rather than through this return code.
        return ErrorCode.SUCCESS;
    }

    public void pauseSpeaking() {
        if (speaking && !paused) {
            paused = true;
            run++;
            // TextToSpeech cannot pause, so playback is stopped and resumeSpeaking reads the
            // current sentence again from its start, unlike the library, which pauses its own
            // playback where it is.
            tts.stop();
            if (listener != null) {
                listener.onSpeakPaused();
            }
        }
    }

    public void resumeSpeaking() {
        if (speaking && paused) {
            paused = false;
            if (listener != null) {
                listener.onSpeakResumed();
            }
            if (ready) {
                speakFrom(current);
            } else {
                waitingForEngine = true;
            }
        }
    }

    public void stopSpeaking() {
        run++;
        speaking = false;
        paused = false;
        waitingForEngine = false;
        tts.stop();
    }

    /** True while a text is being read out (not while paused). */
    public boolean isSpeaking() {
        return speaking && !paused;
    }

    public boolean destroy() {
        stopSpeaking();
        tts.shutdown();
        return true;
    }

    private void splitSentences() {
        bounds.clear();
        bounds.add(0);
        int max = Math.min(TextToSpeech.getMaxSpeechInputLength(), 1000);
        int start = 0;
        for (int i = 0; i < text.length(); i++) {
            if ("。！？!?；;\n".indexOf(text.charAt(i)) >= 0 || i + 1 - start >= max) {
                if (i + 1 < text.length()) {
                    bounds.add(i + 1);
                }
                start = i + 1;
            }
        }
        bounds.add(text.length());
    }

    /** Queues the sentences from index on; utterance ids are "run:sentence". */
    @SuppressWarnings("deprecation")
    private void speakFrom(int index) {
        run++;
        if (!begun) {
            begun = true;
            if (listener != null) {
                listener.onSpeakBegin();
            }
        }
        if (text.isEmpty()) {
            finish(null);
            return;
        }
        for (int i = index; i < bounds.size() - 1; i++) {
            String sentence = text.substring(bounds.get(i), bounds.get(i + 1));
            int mode = i == index ? TextToSpeech.QUEUE_FLUSH : TextToSpeech.QUEUE_ADD;
            String id = run + ":" + i;
            if (Build.VERSION.SDK_INT >= 21) {
                tts.speak(sentence, mode, null, id);
            } else {
                HashMap<String, String> params = new HashMap<>();
                params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, id);
                tts.speak(sentence, mode, params);
            }
        }
    }

    private static int runOf(String utteranceId) {
        return Integer.parseInt(utteranceId.substring(0, utteranceId.indexOf(':')));
    }

    private void post(final String utteranceId, final boolean done) {
        final int id = runOf(utteranceId);
        final int sentence = Integer.parseInt(utteranceId.substring(utteranceId.indexOf(':') + 1));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (id != run || !speaking || paused) {
                    return;
                }
                int sentences = bounds.size() - 1;
                if (!done) {
                    current = sentence;
                    if (listener != null) {
                        int begin = bounds.get(sentence);
                        listener.onSpeakProgress(text.isEmpty() ? 100 : begin * 100 / text.length(),
                                begin, bounds.get(sentence + 1));
                    }
                } else if (sentence == sentences - 1) {
                    finish(null);
                }
            }
        });
    }

    private void finish(SpeechError error) {
        speaking = false;
        paused = false;
        if (listener != null) {
            listener.onCompleted(error);
        }
    }
}
