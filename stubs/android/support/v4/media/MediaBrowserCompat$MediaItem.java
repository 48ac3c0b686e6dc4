package android.support.v4.media;

/**
 * Stand-in for the media-compat library's browsable item: one entry a media browser lists.
 */
public final class MediaBrowserCompat$MediaItem {
    public final MediaDescriptionCompat description;

    /**
     * Unlike the library's MediaItem, which also takes flags and throws IllegalArgumentException
     * on a null description, this stores whatever it is given.
     */
    public MediaBrowserCompat$MediaItem(MediaDescriptionCompat description) {
        this.description = description;
    }
}
