package androidx;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/** Phone listener: a ringing or taken call pauses playback. */
public final class CallListener extends PhoneStateListener {
    public final AudioFocusHandler a;

    public CallListener(AudioFocusHandler focusHandler) {
        this.a = focusHandler;
    }

    @Override
    public void onCallStateChanged(int state, String phoneNumber) {
        if (state != TelephonyManager.CALL_STATE_IDLE) {
            a.pause();
        }
    }
}
