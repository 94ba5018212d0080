/*
 * Holds a static setter taking an audio stream callback and an experimental flag.
 */
package audio;

import androidx.camera.video.internal.audio.AudioStream;

public abstract class AudioStreamCallbackHelper {
    public static void setCallback(AudioStream.AudioStreamCallback callback, boolean isExperimental) {}
}
