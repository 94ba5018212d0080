/*
 * Holds a static setter taking an audio source callback and an experimental flag.
 */
package audio;

import androidx.camera.video.internal.audio.AudioSource;

public abstract class AudioSourceCallbackHelper {
    public static void setCallback(AudioSource.AudioSourceCallback callback, boolean isExperimental) {}
}
