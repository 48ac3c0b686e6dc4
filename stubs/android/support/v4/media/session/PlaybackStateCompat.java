package android.support.v4.media.session;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the media-compat library's playback state: the state code (e.g. 3
 * playing, 6 buffering, 7 error) with its position, speed, actions and error, as a Parcelable.
 */
public final class PlaybackStateCompat implements Parcelable {
    public final int state;
    public final long position;
    public final long bufferedPosition;
    public final float speed;
    public final long actions;
    public final int errorCode;
    public final CharSequence errorMessage;
    public final long updateTime;
    public final List customActions;
    public final long activeItemId;
    public final Bundle extras;

    public PlaybackStateCompat(int state, long position, long bufferedPosition, float speed, long actions,
            int errorCode, CharSequence errorMessage, long updateTime, List customActions, long activeItemId,
            Bundle extras) {
        this.state = state;
        this.position = position;
        this.bufferedPosition = bufferedPosition;
        this.speed = speed;
        this.actions = actions;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.updateTime = updateTime;
        this.customActions = new ArrayList(customActions);
        this.activeItemId = activeItemId;
        this.extras = extras;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // No CREATOR is defined, unlike the library class, so what is written here cannot be read
        // back into a PlaybackStateCompat through this stub.
        dest.writeInt(state);
        dest.writeLong(position);
        dest.writeFloat(speed);
        dest.writeLong(updateTime);
        dest.writeLong(bufferedPosition);
        dest.writeLong(actions);
        TextUtils.writeToParcel(errorMessage, dest, flags);
        dest.writeList(customActions);
        dest.writeLong(activeItemId);
        dest.writeBundle(extras);
        dest.writeInt(errorCode);
    }
}
