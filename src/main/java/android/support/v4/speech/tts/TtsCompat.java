/*
 * Adapts TextToSpeech calls across API levels. Both feature lookup and progress reporting branch
 * on Build.VERSION.SDK_INT, and progress events are routed into one UtteranceCallback through a
 * forwarder chosen for the running platform.
 */
package android.support.v4.speech.tts;

import android.os.Build;
import android.speech.tts.TextToSpeech;

import java.util.Locale;
import java.util.Set;

class TtsCompat {
    public static final String FEATURE_EMBEDDED_TTS = "embeddedTts";
    public static final String FEATURE_NETWORK_TTS = "networkTts";

    interface UtteranceCallback {
        void onDone(String utteranceId);

        void onError(String utteranceId);

        void onStart(String utteranceId);
    }

    static Set<String> getFeatures(TextToSpeech textToSpeech, Locale locale) {
        // Below API 15 this returns null rather than an empty set, so callers must null-check it.
        return Build.VERSION.SDK_INT >= 15 ? textToSpeech.getFeatures(locale) : null;
    }

    static void setProgressListener(TextToSpeech textToSpeech, UtteranceCallback utteranceCallback) {
        // Before API 15 only utterance completion can be reported
        if (Build.VERSION.SDK_INT >= 15) {
            textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressForwarder(utteranceCallback));
        } else {
            textToSpeech.setOnUtteranceCompletedListener(new LegacyUtteranceForwarder(utteranceCallback));
        }
    }
}
