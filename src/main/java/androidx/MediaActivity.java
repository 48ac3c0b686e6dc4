package androidx;

import android.support.v4.media.a;
import android.support.v4.media.session.PlaybackStateCompat;

/**
 * A screen connected to the media service: c0 its media browser, a0 the session's controller once
 * connected, b0 the last playback state, f0 the callback that keeps b0 and the views current.
 */
public abstract class MediaActivity extends NavigationActivity {
    public SessionController a0;
    public PlaybackStateCompat b0;
    public a c0;
    public final ControllerCallback f0 = new ControllerCallback(this);

    /**
     * Screens call this again after a rotation rebuilt their views; once connected, the new views
     * are set up as on connecting.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (a0 != null) {
            c0.callback.onConnected(a0.session.token);
        }
    }
}
