package androidx;

import android.content.Intent;

import rdr.virtues.ag.appradio.pro.ui.main.MainActivity;
import rdr.virtues.ag.appradio.pro.ui.splash.SplashActivity;

/**
 * Mode 19: the end of the splash, which opens the main screen and closes the splash.
 */
public final class SplashEnd implements Runnable {
    public final int a;
    public final SplashActivity b;

    public SplashEnd(int mode, SplashActivity activity) {
        a = mode;
        b = activity;
    }

    @Override
    public void run() {
        if (a == 19) {
            b.startActivity(new Intent(b, MainActivity.class));
            b.finish();
        }
    }
}
