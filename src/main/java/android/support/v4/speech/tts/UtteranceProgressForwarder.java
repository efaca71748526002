/*
 * Relays each UtteranceProgressListener event unchanged to the wrapped UtteranceCallback, which
 * lets TtsCompat register it on API 15 and later.
 */
package android.support.v4.speech.tts;

import android.speech.tts.UtteranceProgressListener;

final class UtteranceProgressForwarder extends UtteranceProgressListener {
    /**
     * Not null-checked, so a null callback makes each event throw NullPointerException.
     */
    final TtsCompat.UtteranceCallback callback;

    UtteranceProgressForwarder(TtsCompat.UtteranceCallback utteranceCallback) {
        this.callback = utteranceCallback;
    }

    @Override
    public void onDone(String utteranceId) {
        this.callback.onDone(utteranceId);
    }

    @Override
    public void onError(String utteranceId) {
        this.callback.onError(utteranceId);
    }

    @Override
    public void onStart(String utteranceId) {
        this.callback.onStart(utteranceId);
    }
}
