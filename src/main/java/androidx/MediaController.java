/*
 * Contract for a playback engine that takes a source URI, with a fallback, through preparation,
 * playback control and release, and reports to a ListenerCallback.
 */
package androidx;

import android.net.Uri;

public interface MediaController {
    void setSource(Uri source);

    void setFallbackSource(Uri fallback);

    void reset();

    void prepareAsync();

    void prepare();

    void start();

    void pause();

    void stop();

    void release();

    boolean isPlaying();

    long getCurrentPosition();

    long getDuration();

    void setVolume(float effectiveVolume, float leftGain);

    void mute();

    void setListenerMux(ListenerCallback innerPlayer);
}
