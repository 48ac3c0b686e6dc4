/*
 * Wires a MediaActivity to the session once the browser connects. The controller is made first,
 * then the callback is registered, then the current state is pushed once, so the screen does not
 * wait for the next change.
 */
package androidx;

import android.content.Context;
import android.content.Intent;
import android.support.v4.media.session.MediaSessionCompat$Token;
import android.view.View;

import rdr.virtues.ag.appradio.pro.service.MediaService;

/**
 * A screen's media browser connection callback. Mode 0 (Main) and 1 (Radio): on connecting it
 * builds the screen's controller from the token, registers its callback and shows the state; in
 * mode 1 the play button (artworkView) then starts MediaService with action "3" as the widget does.
 */
public final class BrowserConnection implements View.OnClickListener {
    public final MediaActivity screen;
    public final int mode;

    public BrowserConnection(Context context, int mode) {
        // The context must be a MediaActivity; any other context throws ClassCastException here.
        this.screen = (MediaActivity) context;
        this.mode = mode;
    }

    public void onConnected(MediaSessionCompat$Token token) {
        screen.controller = new SessionController(screen, token);
        screen.controller.registerCallback(screen.callback);
        // Without this first push, the play icon and loading bar keep their old look until the
        // session state next changes.
        screen.callback.onPlaybackStateChanged(screen.controller.getPlaybackState());
        if (mode == 1) {
            // The click listener is attached only after the controller exists, so a tap can't come
            // before the connection.
            screen.artworkView.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        // Every tap sends the same action "3". startService hands it to an already running service
        // as another start command rather than creating a new instance.
        screen.startService(new Intent(screen, MediaService.class).setAction("3"));
    }
}
