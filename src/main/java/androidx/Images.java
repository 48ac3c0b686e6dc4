package androidx;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import rdr.virtues.ag.appradio.pro.R;

/**
 * Image view helpers.
 */
public final class Images {

    public static void v(ImageView view, int resId) {
        view.setImageResource(resId);
    }

    /** Gives an arrow its blinking animation and starts it. */
    public static void w(ImageView view) {
        view.setImageResource(R.drawable.arrow);
        ((AnimationDrawable) view.getDrawable()).start();
    }
}
