package androidx;

import rdr.virtues.ag.appradio.pro.ui.radio.RadioActivity;

/**
 * Starts (mode 0) or stops (mode 1) the radio screen's frame animation.
 */
public final class VideoAnimation implements Runnable {
    public final RadioActivity a;
    public final int b;

    public VideoAnimation(RadioActivity activity, int mode) {
        a = activity;
        b = mode;
    }

    @Override
    public void run() {
        if (b == 0) {
            a.videoAnimDrawable.start();
        } else {
            a.videoAnimDrawable.stop();
        }
    }
}
