/*
 * Adapts the MediaController interface onto a RadioPlayerController whose owner is the PlayerImpl
 * engine. Volume is remembered here, so mute can zero the engine without losing the level and
 * start can restore it.
 */
package androidx;

import android.content.Context;
import android.net.Uri;

/**
 * MediaController on the engine: a mode-0 RadioPlayerController over its PlayerImpl. Setting a
 * source loads it at once; the engine's ready state reaches the ListenerCallback as prepared, and
 * start then plays. Calls on a player without a source or a released one do nothing.
 */
public final class ExoBackedPlayer implements MediaController {
    public final RadioPlayerController controller;
    public float volume = 1.0F;

    public ExoBackedPlayer(Context context) {
        // Built with default options; engine() casts the controller's owner, so that owner must be
        // a PlayerImpl.
        controller = new RadioPlayerController(context, new PlayerOptions());
    }

    private PlayerImpl engine() {
        return (PlayerImpl) controller.owner;
    }

    @Override
    public void setSource(Uri source) {
        controller.setUri(source);
    }

    @Override
    public void setFallbackSource(Uri fallback) {
        // The fallback is used only when no source is set yet, so it never replaces a real source.
        if (engine().source == null) {
            setSource(fallback);
        }
    }

    @Override
    public void reset() {
        // Playback is paused before the source is cleared.
        pause();
        setSource(null);
    }

    /** Prepares the source again after stop; loading is asynchronous either way. */
    @Override
    public void prepareAsync() {
        engine().prepareMedia();
    }

    @Override
    public void prepare() {
        prepareAsync();
    }

    /** Plays at the set volume, which also ends mute(). */
    @Override
    public void start() {
        // Restores the saved volume before playing; after mute the engine stays at 0 until this
        // runs.
        engine().volume = volume;
        engine().setPlayWhenReady(true);
    }

    @Override
    public void pause() {
        engine().setPlayWhenReady(false);
    }

    @Override
    public void stop() {
        pause();
        engine().stop();
    }

    @Override
    public void release() {
        engine().release();
    }

    @Override
    public boolean isPlaying() {
        PlayerCore core = engine().playerCore;
        // Both must hold: a ready engine that is paused, or one still loading with playWhenReady
        // set, reports false.
        return core.playWhenReady && core.state.playbackState == 3;
    }

    @Override
    public long getCurrentPosition() {
        return engine().playerCore.position;
    }

    @Override
    public long getDuration() {
        // Always -1, whatever the source.
        return -1L;
    }

    @Override
    public void setVolume(float effectiveVolume, float leftGain) {
        // The two gains are averaged into one engine volume: 1.0 and 0.5 give 0.75.
        volume = (effectiveVolume + leftGain) / 2;
        // Applied at once, which also ends a mute.
        engine().volume = volume;
    }

    @Override
    public void mute() {
        // The saved volume is left as is, so start restores the level in use before muting.
        engine().volume = 0.0F;
    }

    @Override
    public void setListenerMux(ListenerCallback innerPlayer) {
        controller.setListener(innerPlayer);
    }
}
