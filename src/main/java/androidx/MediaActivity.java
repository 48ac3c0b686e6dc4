/*
 * Shared state for media screens: controller stays null until the service connects, and onStart
 * uses it to tell whether to replay the connection.
 */
package androidx;

import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.PlaybackStateCompat;

/**
 * A screen connected to the media service: its media browser, the session's controller once
 * connected, the last playback state, and the callback that keeps it and the views current.
 */
public abstract class MediaActivity extends NavigationActivity {
    public SessionController controller;
    public PlaybackStateCompat lastState;
    public MediaBrowserCompat browser;
    public final ControllerCallback callback = new ControllerCallback(this);

    /**
     * Screens call this again after a rotation rebuilt their views; once connected, the new views
     * are set up as on connecting.
     */
    @Override
    public void onStart() {
        super.onStart();
        // browser must be set whenever controller is, since its callback is rerun with the saved
        // session token.
        if (controller != null) {
            browser.callback.onConnected(controller.session.token);
        }
    }
}
