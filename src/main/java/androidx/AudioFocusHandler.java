/*
 * Registers, at construction, every source that should pause playback: the noisy-audio broadcast,
 * plus one call-state source chosen by platform version. Every source ends in pause(), which sends
 * a pause through the player's controller transport controls. onAudioFocusChange does the same for
 * focus losses. Exactly one of callListener and phoneStateReceiver is non-null, depending on the
 * branch taken.
 */
package androidx;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Pauses the media service's player when audio focus is lost, when output becomes noisy
 * (headphones unplugged) and when a call rings or is taken: through the call listener before
 * Android 12, which then needs the phone state permission for it, else through the phone-state
 * receiver.
 */
public final class AudioFocusHandler implements AudioManager.OnAudioFocusChangeListener {
    public final PlaybackManager player;
    public final AudioManager audioManager;
    public final BroadcastReceiver noisyReceiver;
    public final TelephonyManager telephonyManager;
    public final CallListener callListener;
    public final BroadcastReceiver phoneStateReceiver;

    public AudioFocusHandler(PlaybackManager player) {
        this.player = player;
        Context context = player.context;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        noisyReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context receiverContext, Intent intent) {
                pause();
            }
        };
        context.registerReceiver(noisyReceiver, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        // Below Android 12 (API 31, S) the TelephonyManager listen call is used; from 12 on, the
        // phone-state broadcast replaces it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            callListener = new CallListener(this);
            phoneStateReceiver = null;
            // LISTEN_CALL_STATE makes the telephony service report ringing, off-hook and idle
            // changes to CallListener.
            telephonyManager.listen(callListener, PhoneStateListener.LISTEN_CALL_STATE);
        } else {
            callListener = null;
            phoneStateReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context receiverContext, Intent intent) {
                    // EXTRA_STATE is RINGING, OFFHOOK or IDLE, and anything but IDLE pauses. A
                    // missing extra gives null, and !IDLE.equals(null) is true, so that also
                    // pauses.
                    if (!TelephonyManager.EXTRA_STATE_IDLE.equals(intent.getStringExtra(TelephonyManager.EXTRA_STATE))) {
                        pause();
                    }
                }
            };
            context.registerReceiver(phoneStateReceiver, new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        }
    }

    /** Pauses through the session's transport controls. */
    public void pause() {
        player.controller.getTransportControls().pause();
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK is not matched, so a duck request leaves playback
        // running. Gaining focus never resumes playback here.
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            pause();
        }
    }
}
