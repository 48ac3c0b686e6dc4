/*
 * Runnable that, in mode 19 only, moves from the splash screen to the main screen.
 */
package androidx;

import android.content.Intent;

import rdr.virtues.ag.appradio.pro.ui.main.MainActivity;
import rdr.virtues.ag.appradio.pro.ui.splash.SplashActivity;

/**
 * Mode 19: the end of the splash, which opens the main screen and closes the splash.
 */
public final class SplashEnd implements Runnable {
    public final int mode;
    public final SplashActivity splash;

    public SplashEnd(int mode, SplashActivity activity) {
        this.mode = mode;
        splash = activity;
    }

    @Override
    public void run() {
        if (mode == 19) {
            splash.startActivity(new Intent(splash, MainActivity.class));
            // Finishing removes the splash from the back stack, so Back from the main screen does
            // not return to it.
            splash.finish();
        }
    }
}
