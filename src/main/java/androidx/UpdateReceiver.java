/*
 * Tied to one RadioActivity. Every broadcast, whatever its extras, reloads the foreground image,
 * the background video, the logo and the station name from RadioActivity's static getters, so the
 * screen matches the current station.
 */
package androidx;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import rdr.virtues.ag.appradio.pro.R;
import rdr.virtues.ag.appradio.pro.ui.radio.RadioActivity;

/**
 * Receives UPDATE_ACTIVITY, sent when the station changes outside the radio screen, and redraws
 * the screen for the station radioIndex.
 */
public final class UpdateReceiver extends BroadcastReceiver {
    public final RadioActivity activity;

    public UpdateReceiver(RadioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Images.setImage(activity.findViewById(R.id.foreground), RadioActivity.getForegroundDrawable());
        // playRawResource resets the player, so the old video stops and the new one starts once it
        // is prepared.
        activity.videoView.playRawResource(RadioActivity.getVideoResource());
        Images.setImage(activity.findViewById(R.id.logo), RadioActivity.getLogoDrawable());
        activity.nameText.setText(RadioActivity.getNameString());
    }
}
