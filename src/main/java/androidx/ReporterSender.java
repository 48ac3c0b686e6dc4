/*
 * Turns track details into a MediaMetadataCompat built from a Bundle and sets it on the media
 * session reached through the controller's owner.
 */
package androidx;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;

/** Sends what a radio player plays (title, artist, stream, art) to its media session. */
public final class ReporterSender {
    public final RadioPlayerController controller;

    public ReporterSender(RadioPlayerController controller) {
        this.controller = controller;
    }

    /** Null or empty values clear what was sent. */
    public void send(String title, String artist, String mediaUri, Bitmap art) {
        Bundle bundle = new Bundle();
        // These are the standard metadata key strings, so session clients find the values under
        // the usual constants.
        bundle.putString("android.media.metadata.TITLE", title);
        bundle.putString("android.media.metadata.ARTIST", artist);
        bundle.putString("android.media.metadata.MEDIA_URI", mediaUri);
        bundle.putParcelable("android.media.metadata.ART", art);
        ((MediaSessionImpl) ((ValueNode) controller.owner).receiver).setMetadata(new MediaMetadataCompat(bundle));
    }
}
