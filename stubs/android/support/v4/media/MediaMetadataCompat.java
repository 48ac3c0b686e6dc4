package android.support.v4.media;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the media-compat library's metadata: the key/value bundle describing what plays,
 * as a Parcelable.
 */
public final class MediaMetadataCompat implements Parcelable {
    public final Bundle bundle;

    public MediaMetadataCompat(Bundle bundle) {
        this.bundle = new Bundle(bundle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Unlike the library class, there is no CREATOR to read this back.
        dest.writeBundle(bundle);
    }
}
