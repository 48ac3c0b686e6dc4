/*
 * Static helpers that set an ImageView's drawable from a resource, one of them also starting its
 * frame animation.
 */
package androidx;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import rdr.virtues.ag.appradio.pro.R;

/**
 * Image view helpers.
 */
public final class Images {

    public static void setImage(ImageView view, int resId) {
        view.setImageResource(resId);
    }

    /** Gives an arrow its blinking animation and starts it. */
    public static void animateArrow(ImageView view) {
        // The cast below requires R.drawable.arrow to be an animation drawable; any other type
        // throws ClassCastException.
        view.setImageResource(R.drawable.arrow);
        ((AnimationDrawable) view.getDrawable()).start();
    }
}
