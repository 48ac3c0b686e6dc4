/*
 * Single-method callback; togglePlayback is the call made when playback ends.
 */
package androidx;

/** Told when playback reaches its end. */
public interface StateListener {
    void togglePlayback();
}
