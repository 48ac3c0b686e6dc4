/*
 * Call-state listener used before Android 12: any non-idle state, ringing or off-hook, pauses
 * through the owning AudioFocusHandler.
 */
package androidx;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/** Phone listener: a ringing or taken call pauses playback. */
public final class CallListener extends PhoneStateListener {
    public final AudioFocusHandler focusHandler;

    public CallListener(AudioFocusHandler focusHandler) {
        this.focusHandler = focusHandler;
    }

    @Override
    public void onCallStateChanged(int state, String phoneNumber) {
        // A return to idle does nothing, so playback is not resumed after the call.
        if (state != TelephonyManager.CALL_STATE_IDLE) {
            focusHandler.pause();
        }
    }
}
