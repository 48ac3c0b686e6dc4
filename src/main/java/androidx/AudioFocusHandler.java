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
 * Pauses the media service's player (a) when audio focus is lost, when output becomes noisy
 * (headphones unplugged, receiver c) and when a call rings or is taken: through the phone
 * listener e before Android 12, which then needs the phone state permission for it, else through
 * the phone-state receiver h.
 */
public final class AudioFocusHandler implements AudioManager.OnAudioFocusChangeListener {
    public final PlaybackManager a;
    public final AudioManager b;
    public final BroadcastReceiver c;
    public final TelephonyManager d;
    public final CallListener e;
    public final BroadcastReceiver h;

    public AudioFocusHandler(PlaybackManager player) {
        a = player;
        Context context = player.E;
        b = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        d = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        c = new BroadcastReceiver() {
            @Override
            public void onReceive(Context receiverContext, Intent intent) {
                pause();
            }
        };
        context.registerReceiver(c, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            e = new CallListener(this);
            h = null;
            d.listen(e, PhoneStateListener.LISTEN_CALL_STATE);
        } else {
            e = null;
            h = new BroadcastReceiver() {
                @Override
                public void onReceive(Context receiverContext, Intent intent) {
                    if (!TelephonyManager.EXTRA_STATE_IDLE.equals(intent.getStringExtra(TelephonyManager.EXTRA_STATE))) {
                        pause();
                    }
                }
            };
            context.registerReceiver(h, new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        }
    }

    /** Pauses through the session's transport controls. */
    public void pause() {
        a.D.b().a();
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            pause();
        }
    }
}
