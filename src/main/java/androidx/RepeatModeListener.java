/*
 * Single-method callback that takes the new repeat mode as an int.
 */
package androidx;

/** Told when the engine's repeat mode changes. */
public interface RepeatModeListener {
    void onRepeatModeChanged(int repeatMode);
}
