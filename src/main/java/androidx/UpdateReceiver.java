package androidx;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import rdr.virtues.ag.appradio.pro.R;
import rdr.virtues.ag.appradio.pro.ui.radio.RadioActivity;

/**
 * Receives UPDATE_ACTIVITY, sent when the station changes outside the radio screen, and redraws
 * the screen for the station radioIndex.
 */
public final class UpdateReceiver extends BroadcastReceiver {
    public final RadioActivity a;

    public UpdateReceiver(RadioActivity activity) {
        a = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Images.v((ImageView) a.findViewById(R.id.foreground), RadioActivity.getForegroundDrawable());
        a.videoView.playRawResource(RadioActivity.getVideoResource());
        Images.v((ImageView) a.findViewById(R.id.logo), RadioActivity.getLogoDrawable());
        a.nameText.setText(RadioActivity.getNameString());
    }
}
