package android.support.v4.speech.tts;

import android.speech.tts.UtteranceProgressListener;

/**
 * Passes each event to the callback unchanged, keeping the utterance ID; TtsCompat installs it
 * from API 15 on.
 */
final class UtteranceProgressForwarder extends UtteranceProgressListener {
    final TtsCompat.UtteranceCallback callback;

    UtteranceProgressForwarder(TtsCompat.UtteranceCallback utteranceCallback) {
        this.callback = utteranceCallback;
    }

    @Override
    public void onDone(String str) {
        this.callback.onDone(str);
    }

    @Override
    public void onError(String str) {
        this.callback.onError(str);
    }

    @Override
    public void onStart(String str) {
        this.callback.onStart(str);
    }
}
