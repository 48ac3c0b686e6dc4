/*
 * Runs the media browser service that holds the playback session, exposes one browsable item for
 * the current radio, and turns start intents into transport-control calls. onCreate builds and
 * activates the session, hands its token to the binder, loads the certificate allowlist from XML,
 * then creates the notification, playback manager and audio focus handler in that dependency
 * order. onGetRoot uses the allowlist to choose between the full and empty root. onStartCommand
 * gets audio focus first, then updates the shared AppConfig.radioIndex and startedIndex before
 * driving play or pause. onDestroy tears things down in roughly reverse order, ending with the
 * session release.
 */
package rdr.virtues.ag.appradio.pro.service;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.XmlResourceParser;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.session.PlaybackState;
import android.os.Handler;
import android.os.Process;
import android.support.v4.media.MediaBrowserCompat$MediaItem;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaSessionCompat$Token;
import android.util.Base64;

import androidx.AllowedCaller;
import androidx.AppConfig;
import androidx.AudioFocusHandler;
import androidx.BrowserResult;
import androidx.BrowserRoot;
import androidx.BrowserService;
import androidx.CallListener;
import androidx.CallerAllowlist;
import androidx.Casts;
import androidx.MediaSessionHolder;
import androidx.PlaybackManager;
import androidx.PlaybackNotification;
import androidx.SessionCallback;
import androidx.TokenDelivery;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import rdr.virtues.ag.appradio.pro.R;

/**
 * Fields are created in onCreate; onGetRoot, onStartCommand and onDestroy read them, so they rely
 * on onCreate having finished.
 */
public class MediaService extends BrowserService {
    public static final int DEFAULT_FLAGS = 0;

    /**
     * Maps a Base64 certificate string to the AllowedCaller entries listed under it; built once in
     * onCreate and only read by onGetRoot.
     */
    public CallerAllowlist callerAllowlist;
    /**
     * Owns the session whose token goes to the binder and whose controller's transport controls
     * onStartCommand drives.
     */
    public MediaSessionHolder mediaSessionHolder;
    /**
     * Built over mediaSessionHolder; its controller's playback state picks play or pause and
     * supplies the widget update value; released in onDestroy.
     */
    public PlaybackManager mediaController;
    public PlaybackNotification notificationHelper;
    /**
     * Passed as the listener to requestAudioFocus and abandonAudioFocus, and holds the phone
     * listener and receivers torn down in onDestroy.
     */
    public AudioFocusHandler audioFocusHandler;

    /**
     * Tries three checks in order and returns "__ROOT__" on the first that passes: a system or
     * same-process uid, a first signature equal to the "android" package's first signature, then
     * an allowlist match; every other case falls through to "__EMPTY_ROOT__".
     */
    @Override
    public final BrowserRoot onGetRoot(String packageName, int uid) {
        if (uid == Process.SYSTEM_UID || uid == Process.myUid()) {
            return new BrowserRoot("__ROOT__", null);
        }
        // Callers signed with the platform certificate are allowed
        PackageInfo platformInfo = null;
        try {
            // A failed lookup leaves platformInfo null, which skips the platform check and goes
            // straight to the allowlist.
            platformInfo = getPackageManager().getPackageInfo("android", PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        if (platformInfo != null && platformInfo.signatures != null && platformInfo.signatures.length != 0) {
            PackageInfo callerInfo = null;
            try {
                callerInfo = getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            // Only the first signature on each side is compared.
            if (callerInfo != null && callerInfo.signatures != null && callerInfo.signatures.length > 0
                    && platformInfo.signatures[0].equals(callerInfo.signatures[0])) {
                return new BrowserRoot("__ROOT__", null);
            }
        }
        // Otherwise the caller's certificate must be listed for its package
        PackageInfo packageInfo = null;
        try {
            packageInfo = getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        if (packageInfo != null) {
            Signature[] signatures = packageInfo.signatures;
            // A package signed with more than one certificate never reaches the allowlist lookup
            // and gets the empty root.
            if (signatures.length == 1) {
                // NO_WRAP keeps the key on one line so it can equal the whitespace-stripped text
                // stored by onCreate.
                String certificate = Base64.encodeToString(signatures[0].toByteArray(), Base64.NO_WRAP);
                ArrayList callers = (ArrayList) callerAllowlist.certificates.get(certificate);
                if (callers != null) {
                    for (Object caller : callers) {
                        // The certificate alone is not enough; one of its entries must also name
                        // this exact package, so a certificate listed only for another package
                        // still yields the empty root.
                        if (packageName.equals(((AllowedCaller) caller).packageName)) {
                            return new BrowserRoot("__ROOT__", null);
                        }
                    }
                }
            }
        }
        return new BrowserRoot("__EMPTY_ROOT__", null);
    }

    /**
     * Ignores which parent is asked for and always sends a list holding one item, media id "0",
     * titled with the current radio's name; the launcher bitmap is decoded again on every call.
     */
    @Override
    public final void onLoadChildren(BrowserResult result) {
        ArrayList items = new ArrayList();
        // Uses radioIndex as an index into radios, so radioIndex must stay in range.
        MediaDescriptionCompat description = new MediaDescriptionCompat(
                "0",
                AppConfig.data.radios.get(AppConfig.radioIndex).name,
                getString(R.string.string_playing),
                null,
                BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher),
                null,
                null,
                null);
        items.add(new MediaBrowserCompat$MediaItem(description));
        result.sendResult(items);
    }

    /**
     * The order matters: the session is configured and active before its token is read, the token
     * is set once and posted to the binder, and only then are the allowlist and playback helpers
     * built.
     */
    @Override
    public final void onCreate() {
        super.onCreate();
        mediaSessionHolder = new MediaSessionHolder(this, null);
        MediaSessionHolder sessionHolder = mediaSessionHolder;
        sessionHolder.session.setFlags(7);
        // The Handler is made on the thread running onCreate, the main thread for a service, so
        // session callbacks arrive there.
        sessionHolder.session.setCallback(new SessionCallback(1, this), new Handler());
        sessionHolder.session.setActive(true);
        // Registered active-state listeners are not supported
        Iterator iterator = sessionHolder.activeListeners.iterator();
        if (iterator.hasNext()) {
            Casts.cast(iterator.next());
            throw null;
        }
        MediaSessionCompat$Token token = mediaSessionHolder.session.getSessionToken();
        // A null token fails with IllegalArgumentException, and a second assignment fails with
        // IllegalStateException, so sessionToken is set at most once per service instance.
        if (token == null) {
            throw new IllegalArgumentException("Session token may not be null");
        } else if (sessionToken != null) {
            throw new IllegalStateException("The session token has already been set");
        } else {
            sessionToken = token;
            // The binder is given the token before the allowlist and helpers exist.
            binder.service.handler.postOrRun(new TokenDelivery(binder, token, 1));
            CallerAllowlist allowlist = new CallerAllowlist();
            XmlResourceParser xml = getResources().getXml(R.xml.allowed_media_browser_callers);
            HashMap certificates = new HashMap();
            try {
                // Pull-parse loop: each signing_certificate start tag adds one AllowedCaller under
                // its certificate text, and repeated certificates append to the same list, so one
                // certificate can admit several packages.
                int next = xml.next();
                while (next != XmlPullParser.END_DOCUMENT) {
                    // nextText reads through the element's end tag, so the following xml.next()
                    // resumes after the element.
                    if (next == XmlPullParser.START_TAG && xml.getName().equals("signing_certificate")) {
                        xml.getAttributeValue(null, "name");
                        String packageName = xml.getAttributeValue(null, "package");
                        xml.getAttributeBooleanValue(null, "release", false);
                        // Strips whitespace so multi-line Base64 in the XML matches the unwrapped
                        // key built in onGetRoot.
                        String certificate = xml.nextText().replaceAll("\\s|\\n", "");
                        AllowedCaller caller = new AllowedCaller(packageName);
                        ArrayList list = (ArrayList) certificates.get(certificate);
                        if (list == null) {
                            list = new ArrayList();
                            certificates.put(certificate, list);
                        }
                        list.add(caller);
                    }
                    next = xml.next();
                }
            } catch (XmlPullParserException | IOException unused) {
            }
            // A parse or IO error only ends the loop early; the entries collected up to that point
            // still become the allowlist.
            xml.close();
            allowlist.certificates = certificates;
            callerAllowlist = allowlist;
            // AudioFocusHandler takes the PlaybackManager, which takes the session holder, so
            // these three must be built in this order.
            notificationHelper = new PlaybackNotification(this);
            mediaController = new PlaybackManager(this, mediaSessionHolder);
            audioFocusHandler = new AudioFocusHandler(mediaController);
        }
    }

    @Override
    public final void onDestroy() {
        // Stop listening for interruptions and give up audio focus; failures are ignored
        AudioFocusHandler focusHandler = audioFocusHandler;
        try {
            CallListener phoneListener = focusHandler.callListener;
            PlaybackManager controller = focusHandler.player;
            if (phoneListener != null) {
                // An events mask of 0 stops the listener's callbacks. Without it, the phone-state
                // receiver is unregistered instead; the noisy receiver is in both cases.
                focusHandler.telephonyManager.listen(phoneListener, 0);
            } else {
                controller.context.unregisterReceiver(focusHandler.phoneStateReceiver);
            }
            controller.context.unregisterReceiver(focusHandler.noisyReceiver);
            AudioManager audioManager = focusHandler.audioManager;
            if (audioManager != null) {
                audioManager.abandonAudioFocus(focusHandler);
            }
        } catch (Exception ignored) {
        }
        // Playback is released and the notification removed before the session is deactivated and
        // released.
        mediaController.release();
        notificationHelper.remove();
        MediaSessionHolder sessionHolder = mediaSessionHolder;
        sessionHolder.session.setActive(false);
        // Registered active-state listeners are not supported
        Iterator iterator = sessionHolder.activeListeners.iterator();
        if (iterator.hasNext()) {
            Casts.cast(iterator.next());
            throw null;
        }
        mediaSessionHolder.session.release();
        // Makes sure the service also stops when onDestroy is called directly from onTaskRemoved
        // rather than by the system.
        stopSelf();
        super.onDestroy();
    }

    /**
     * Every start first requests audio focus; if refused, the service stops and returns
     * START_NOT_STICKY.
     */
    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        if (audioFocusHandler.audioManager.requestAudioFocus(audioFocusHandler, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN) != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            stopSelf();
            return START_NOT_STICKY;
        } else {
            // A null action skips all handling and just returns the superclass result.
            if (intent.getAction() != null) {
                if (intent.getAction().equals("android.appwidget.action.APPWIDGET_UPDATE")) {
                    // Passes the playback state under extra "ID", 0 (none) before any state.
                    sendBroadcast(new Intent("android.appwidget.action.APPWIDGET_UPDATE").putExtra("ID", mediaController.controller.getPlaybackState() == null ? 0 : mediaController.controller.getPlaybackState().state));
                } else {
                    // Any action other than the widget update must be a decimal integer string, or
                    // parseInt throws NumberFormatException; numbers other than 3, 9 and 10 do
                    // nothing.
                    int action = Integer.parseInt(intent.getAction());
                    if (action == 3) {
                        // Action 3 toggles: when not playing, startedIndex is set to radioIndex and
                        // play runs; otherwise pause runs.
                        if (mediaController.controller.getPlaybackState() == null || mediaController.controller.getPlaybackState().state != PlaybackState.STATE_PLAYING) {
                            AppConfig.startedIndex = AppConfig.radioIndex;
                            mediaSessionHolder.controller.getTransportControls().play();
                        } else {
                            mediaSessionHolder.controller.getTransportControls().pause();
                        }
                    } else if (action == 9) {
                        // Steps back with wraparound: with 5 radios, index 0 becomes 4 and index 3
                        // becomes 2.
                        if (AppConfig.radioIndex == 0) {
                            AppConfig.radioIndex = AppConfig.data.radios.size() - 1;
                        } else {
                            AppConfig.radioIndex--;
                        }
                        AppConfig.startedIndex = AppConfig.radioIndex;
                        // Pause then play restarts playback on the newly selected index, and
                        // UPDATE_ACTIVITY is broadcast after the switch.
                        mediaSessionHolder.controller.getTransportControls().pause();
                        mediaSessionHolder.controller.getTransportControls().play();
                        sendBroadcast(new Intent("UPDATE_ACTIVITY"));
                    } else if (action == 10) {
                        // Steps forward with wraparound: with 5 radios, index 4 becomes 0 and
                        // index 1 becomes 2.
                        if (AppConfig.radioIndex == AppConfig.data.radios.size() - 1) {
                            AppConfig.radioIndex = 0;
                        } else {
                            AppConfig.radioIndex++;
                        }
                        AppConfig.startedIndex = AppConfig.radioIndex;
                        mediaSessionHolder.controller.getTransportControls().pause();
                        mediaSessionHolder.controller.getTransportControls().play();
                        sendBroadcast(new Intent("UPDATE_ACTIVITY"));
                    }
                }
            }
            return super.onStartCommand(intent, flags, startId);
        }
    }

    /**
     * Removing the task runs the whole onDestroy teardown, including stopSelf, instead of leaving
     * the service running.
     */
    @Override
    public final void onTaskRemoved(Intent intent) {
        super.onTaskRemoved(intent);
        onDestroy();
    }
}
