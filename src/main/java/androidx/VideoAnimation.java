/*
 * Starts the activity's frame animation drawable for mode 0 and stops it for any other value, not
 * only 1, so it can be posted to run later.
 */
package androidx;

import rdr.virtues.ag.appradio.pro.ui.radio.RadioActivity;

/**
 * Starts (mode 0) or stops (mode 1) the radio screen's frame animation.
 */
public final class VideoAnimation implements Runnable {
    public final RadioActivity activity;
    public final int mode;

    public VideoAnimation(RadioActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode == 0) {
            activity.videoAnimDrawable.start();
        } else {
            activity.videoAnimDrawable.stop();
        }
    }
}
