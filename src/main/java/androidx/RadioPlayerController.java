/*
 * Drives radio playback and player state in one of three modes set by the constructor, and its
 * untyped fields are cast to different types per mode. Mode 0 wraps a PlayerImpl for track,
 * timeline, repeat-mode, source and listener calls. Mode 1 forwards connection failures for a
 * session key to a PlayerService. Mode 2 builds PlaybackHolder players for the selected radio
 * stream and publishes its state changes to the session and to app widgets. A mode 2 play cycle is
 * preparePlayer, then startPlayback, then stopPlayback or release.
 */
package androidx;

import android.content.Context;
import android.content.Intent;
import android.media.session.PlaybackState;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.media.session.PlaybackStateCompat;

import com.devbrackets.android.exomedia.ExoMedia$RendererType;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

public final class RadioPlayerController implements PlaybackControls, PlaybackListener, ConnectionFailureListener, StateListener {
    /**
     * PlayerService in mode 1, ListenerWrapper in mode 0, and in mode 2 the current
     * PlaybackHolder, null until preparePlayer runs.
     */
    public Object player;
    public Object context;
    /**
     * PlayerOptions in mode 0; elsewhere it is cast to PlaybackReporter, and each such use checks
     * for null because the other constructors do not set it.
     */
    public Object sessionHolder;
    /**
     * Selects the secondary stream URL in preparePlayer; the toggle methods flip it.
     */
    public boolean usingSecondaryUrl;
    /**
     * PlayerImpl in mode 0, the given PlayerBase in mode 1, and in mode 2 the ValueNode whose
     * receiver gets playback states.
     */
    public final Object owner;
    /**
     * SessionKey in mode 1, SessionHolder in mode 2, and in mode 0 the ListenerCallback installed
     * by setListener.
     */
    public Object listener;
    public final int mode;

    public RadioPlayerController(PlayerService playerService, PlayerBase player, SessionKey sessionKey) {
        mode = 1;

        this.player = playerService;
        this.context = null;
        this.sessionHolder = null;
        this.usingSecondaryUrl = false;
        this.owner = player;
        this.listener = sessionKey;
    }

    /**
     * Switches to the secondary stream once; a second call reports an error and stops.
     */
    @Override
    public final void toggleAlternate() {
        if (!usingSecondaryUrl) {
            usingSecondaryUrl = true;
            preparePlayer();
        } else {
            usingSecondaryUrl = false;
            sendPlaybackState(PlaybackState.STATE_ERROR);
            stopPlayback();
        }
    }

    /**
     * Runs the same two-step cycle as toggleAlternate.
     */
    @Override
    public final void togglePlayback() {
        if (!usingSecondaryUrl) {
            usingSecondaryUrl = true;
            preparePlayer();
        } else {
            usingSecondaryUrl = false;
            sendPlaybackState(PlaybackState.STATE_ERROR);
            stopPlayback();
        }
    }

    @Override
    public final void startPlayback() {
        // Starts only when a player exists, is not already playing, and the session shows
        // STATE_BUFFERING, which preparePlayer sets. STATE_PLAYING is published before start().
        PlaybackHolder holder = (PlaybackHolder) player;
        if (holder != null && !holder.controller.isPlaying()
                && ((SessionHolder) listener).getPlaybackState().state == PlaybackState.STATE_BUFFERING) {
            sendPlaybackState(PlaybackState.STATE_PLAYING);
            holder.controller.start();
            PlaybackReporter reporter = (PlaybackReporter) sessionHolder;
            // A set reporter gets a task posted to its handler once playback has started.
            if (reporter != null) {
                reporter.handler.post(new PostedTask(19, reporter));
            }
        }
    }

    public final void release() {
        if (this.player != null) {
            // STATE_STOPPED is published before the player is torn down.
            sendPlaybackState(PlaybackState.STATE_STOPPED);
            ((PlaybackHolder) this.player).controller.prepareAsync();
            PlaybackHolder holder = (PlaybackHolder) this.player;
            holder.controller.prepareAsync();
            holder.controller.setSource(null);
            // position goes back to -1, the value preparePlayer gives a new holder.
            holder.position = -1L;
            holder.controller.prepare();
            holder.controller.stop();
            holder.controller.release();
            PlaybackReporter reporter = (PlaybackReporter) sessionHolder;
            if (reporter != null) {
                // removeCallbacksAndMessages(null) drops everything still queued on the reporter's
                // handler, so none of it runs after release; the sender then gets an empty send
                // and lastUrl is reset.
                reporter.handler.removeCallbacksAndMessages(null);
                reporter.sender.send(null, null, "", null);
                reporter.lastUrl = "#";
            }
        }
    }

    public final Map getAvailableTrackGroups() {
        PlayerImpl player = ((PlayerImpl) owner);

        // Returns null while playbackState is 1, and an empty map when no track info is available
        // yet.
        CompactMap groupsByType = player.playerCore.state.playbackState == 1 ? null : new CompactMap();
        if (groupsByType != null) {
            TrackInfo trackInfo = player.trackHolder.trackInfo;
            if (trackInfo != null) {
                ExoMedia$RendererType[] values = {
                        ExoMedia$RendererType.AUDIO,
                        ExoMedia$RendererType.VIDEO,
                        ExoMedia$RendererType.CLOSED_CAPTION,
                        ExoMedia$RendererType.METADATA
                };

                // Example: renderer type codes [1, 2, 1] with group counts [2, 1, 3] give AUDIO
                // the five groups of renderers 0 and 2 and VIDEO one; CLOSED_CAPTION and METADATA
                // are left out because they have no groups.
                for (int i = 0; i < 4; i++) {
                    ExoMedia$RendererType rendererType = values[i];
                    ArrayList groups = new ArrayList();
                    ArrayList renderers = new ArrayList();
                    int firstRenderer = -1;
                    int count = 0;
                    int renderer = 0;
                    TrackGroupArray[] rendererGroups;
                    while (true) {
                        // Assigned before the bounds check, so rendererGroups is set for the loop
                        // below even when count is 0.
                        rendererGroups = trackInfo.groups;
                        if (renderer >= trackInfo.count) {
                            break;
                        }
                        int code = trackInfo.types[renderer];
                        // Codes 1 to 4 map to AUDIO, VIDEO, CLOSED_CAPTION and METADATA; any other
                        // code gives null and matches no type.
                        ExoMedia$RendererType type = code != 1 ? code != 2 ? code != 3 ? code != 4 ? null : ExoMedia$RendererType.METADATA : ExoMedia$RendererType.CLOSED_CAPTION : ExoMedia$RendererType.VIDEO : ExoMedia$RendererType.AUDIO;
                        if (rendererType == type) {
                            renderers.add(Integer.valueOf(renderer));
                            int total = count + rendererGroups[renderer].length;
                            if (total > 0) {
                                if (firstRenderer == -1) {
                                    firstRenderer = renderer;
                                }
                            } else {
                                count = total;
                            }
                        }
                        renderer++;
                    }
                    Iterator it = Collections.unmodifiableList(renderers).iterator();
                    while (it.hasNext()) {
                        TrackGroupArray trackGroupArray = rendererGroups[((Integer) it.next()).intValue()];
                        for (int k = 0; k < trackGroupArray.length; k++) {
                            groups.add(trackGroupArray.trackGroups[k]);
                        }
                    }
                    if (!groups.isEmpty()) {
                        groupsByType.put(rendererType, new TrackGroupArray((TrackGroup[]) groups.toArray(new TrackGroup[groups.size()])));
                    }
                }
            }
        }
        return groupsByType;
    }

    public final android.support.v4.media.session.MediaSessionCompat$MediaSessionImpl getMediaSession() {
        return ((SessionHolder) listener).getSession();
    }

    public final TimelineSnapshot getCurrentTimeline() {
        PlayerCore playerCore = ((PlayerImpl) owner).playerCore;
        PlaybackTimeline timeline = playerCore.state.timeline;
        TimelineSnapshot snapshot;
        // Returns null for an empty timeline. Otherwise a repeat mode outside 0 to 2 throws
        // IllegalStateException (1 counts as 0), and a new TimelineSnapshot is returned.
        if (timeline.isEmpty()) {
            snapshot = null;
        } else {
            timeline.getWindow(playerCore.currentWindowIndex(), new TimelineWindow(), 0L);
            if (!playerCore.state.timeline.isEmpty()) {
                playerCore.currentWindowIndex();
                int repeatMode = playerCore.repeatMode;
                if (repeatMode == 1) {
                    repeatMode = 0;
                }
                if (repeatMode != 0 && repeatMode != 1 && repeatMode != 2) {
                    throw new IllegalStateException();
                }
            }
            PlaybackTimeline currentTimeline = playerCore.state.timeline;
            if (!currentTimeline.isEmpty()) {
                int windowIndex = playerCore.currentWindowIndex();
                int repeatMode = playerCore.repeatMode;
                currentTimeline.nextWindowIndex(windowIndex, repeatMode == 1 ? 0 : repeatMode, false);
            }
            snapshot = new TimelineSnapshot();
        }
        return snapshot;
    }

    public final boolean isPrepared() {
        switch (mode) {
            case 0:
                return ((PlayerImpl) owner).playerCore.prepared;
            default:
                // Outside mode 0 this reports whether the current holder's controller is playing,
                // and false before any holder exists.
                return this.player != null && ((PlaybackHolder) this.player).controller.isPlaying();
        }
    }

    public final void syncOwner() {
        ((PlayerImpl) owner).refresh();
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        ((PlayerService) player).mainHandler.post(new ResultTask(this, 7, connectionResult));
    }

    /**
     * Only a player in playbackState 1 or 4 is restarted: it seeks to the start, playWhenReady is
     * cleared on the PlayerImpl, the media is prepared again and the listener's prepared and
     * stopped flags are reset. Any other state returns false and changes nothing. Needs a
     * ListenerCallback set through setListener.
     */
    public final boolean resetPlayback() {
        PlayerImpl player = ((PlayerImpl) owner);
        int playbackState = player.playerCore.state.playbackState;
        if (playbackState != 1 && playbackState != 4) {
            return false;
        }
        player.seekTo(0L);
        player.setPlayWhenReady(true);
        player.playWhenReady = false;
        player.prepareMedia();
        ListenerCallback listener = ((ListenerCallback) this.listener);
        listener.prepared = false;
        listener.core.setPlayWhenReady(true);
        listener.stopped = false;
        return true;
    }

    public final void setListener(ListenerCallback listenerCallback) {
        // The old listener is removed from both PlayerImpl lists before the field is overwritten;
        // after that there would be no reference left to remove it with.
        if (listener != null) {
            ((PlayerImpl) owner).listeners.remove((ListenerCallback) listener);

            ((PlayerImpl) owner).eventBus.listeners.remove((ListenerCallback) listener);
        }

        this.listener = listenerCallback;

        if (listener != null) {
            ((PlayerImpl) owner).listeners.add((ListenerCallback) listener);
        }

        ((PlayerImpl) owner).eventBus.listeners.add((ListenerCallback) listener);
    }

    /**
     * Needs context and a ValueNode owner, as set by the mode 2 constructor; the widget broadcast
     * carries the state in the ID extra.
     */
    public final void sendPlaybackState(int state) {
        ArrayList customActions = new ArrayList<>();
        // The update time comes from the elapsed-realtime clock, with position 0 and speed 1.
        long time = SystemClock.elapsedRealtime();
        // 519: stop, pause, play and play/pause actions
        PlaybackStateCompat playbackState = new PlaybackStateCompat(state, 0L, 0L, 1.0F, 519L,
                0, null, time, customActions, -1L, null);
        ((PlaybackStateReceiver) ((ValueNode) owner).receiver).updatePlaybackState(playbackState);

        ((Context) context).sendBroadcast(new Intent("android.appwidget.action.APPWIDGET_UPDATE")
                .putExtra("ID", state));
    }

    public final void changeRepeatMode(int repeatMode) {
        PlayerCore playerCore = ((PlayerImpl) owner).playerCore;
        // A repeated value is ignored, so neither the handler message nor the listeners fire twice
        // for the same mode.
        if (playerCore.repeatMode != repeatMode) {
            playerCore.repeatMode = repeatMode;
            // The new mode travels as the message's arg1, while the listeners below are called
            // directly on this thread.
            playerCore.eventSource.handlerHolder.handler.obtainMessage(12, repeatMode, 0).sendToTarget();
            for (RepeatModeListener repeatListener : playerCore.listeners) {
                repeatListener.onRepeatModeChanged(repeatMode);
            }
        }
    }

    /**
     * Resets the listener's flags and seeks to 0 before switching source; a null uri clears the
     * source, and stopped is cleared only when a uri is set.
     */
    public final void setUri(Uri uri) {
        ListenerCallback listener = ((ListenerCallback) this.listener);
        listener.prepared = false;
        listener.core.setPlayWhenReady(true);
        ((PlayerImpl) owner).seekTo(0L);
        if (uri != null) {
            ((PlayerImpl) owner).setSourceUri(uri);
            listener.stopped = false;
        } else {
            ((PlayerImpl) owner).clearSource(null);
        }
    }

    public final void preparePlayer() {
        PlaybackHolder current = (PlaybackHolder) player;
        // A playing player is kept unless the license flag is set; otherwise a new one is built.
        if (current != null && current.controller.isPlaying() && !AppConfig.data.license) {
            return;
        }
        // The holder being replaced gives up its player first.
        if (current != null) {
            current.controller.release();
        }

        Context context = (Context) this.context;
        PlaybackHolder local = new PlaybackHolder();
        local.position = -1L;
        MediaController api;
        // The ExoPlayer-backed controller is used when the device supports it, the native one
        // otherwise.
        if (PlayerSupport.supportsExoPlayer(context)) {
            api = new ExoBackedPlayer(context);
        } else {
            api = new NativeBackedPlayer(context);
        }
        local.controller = api;
        PlaybackHolderCallback callback = new PlaybackHolderCallback(local);
        ListenerCallback listenerCallback = new ListenerCallback(callback);
        local.listener = listenerCallback;
        api.setListenerMux(listenerCallback);
        this.player = local;
        // This controller is set as all three of the new callback's references.
        listenerCallback.listener = this;
        listenerCallback.player = this;
        listenerCallback.owner = this;

        local.controller.prepareAsync();
        local.controller.setSource(null);
        local.position = -1L;
        local.controller.prepare();
        local.controller.reset();

        String url;

        // Reads the stream URL of the selected radio, so radioIndex must be a valid index into
        // radios.
        if (!usingSecondaryUrl)
            url = AppConfig.data.radios.get(AppConfig.radioIndex).url_stream_audio;
        else
            url = AppConfig.data.radios.get(AppConfig.radioIndex).url_stream_audio_secondary;

        local.controller.setFallbackSource(Uri.parse(url));
        local.position = -1L;
        // A set reporter records the chosen stream URL.
        PlaybackReporter reporter = (PlaybackReporter) sessionHolder;
        if (reporter != null) {
            reporter.streamUrl = url;
        }

        // Publishes STATE_BUFFERING, the state startPlayback waits for.
        sendPlaybackState(PlaybackState.STATE_BUFFERING);

        ((PlaybackHolder) this.player).controller.mute();
    }

    /**
     * Needs a holder from preparePlayer; unlike release it publishes no state and does not call
     * release on the controller.
     */
    public final void stopPlayback() {
        ((PlaybackHolder) this.player).controller.prepareAsync();
        ((PlaybackHolder) this.player).controller.stop();

        PlaybackReporter reporter = (PlaybackReporter) sessionHolder;
        if (reporter != null) {
            reporter.handler.removeCallbacksAndMessages(null);
            reporter.sender.send(null, null, "", null);
            reporter.lastUrl = "#";
        }
    }

    public final void handleConnectionFailure(ConnectionResult connectionResult) {
        // When no connection is registered for the session key, nothing happens.
        ApiConnection connection = ((PlayerService) player).connectionMap.get((SessionKey) listener);
        if (connection != null) {
            connection.handleFailure(connectionResult);
        }
    }

    public RadioPlayerController(Context context, PlayerOptions sessionHolder) {
        mode = 0;
        usingSecondaryUrl = false;
        // The wrapper is created first and given to PlayerImpl as both listenerA and listenerB, so
        // setListenersEnabled receives true.
        this.player = new ListenerWrapper(8, this);

        // Only the application context is kept, not the one passed in.
        Context applicationContext = context.getApplicationContext();
        this.context = applicationContext;
        this.sessionHolder = sessionHolder;

        this.owner = new PlayerImpl(applicationContext);
        ListenerWrapper wrapper = (ListenerWrapper) player;
        ((PlayerImpl) owner).listenerA = wrapper;
        ((PlayerImpl) owner).listenerB = wrapper;
        ((PlayerImpl) owner).setListenersEnabled(wrapper != null);
    }

    public RadioPlayerController(Context context, ValueNode sessionCallbackHolder) {
        mode = 2;

        this.context = context;
        this.owner = sessionCallbackHolder;

        // Each mode 2 construction replaces the shared static sender with one bound to this
        // controller.
        ReporterRegistry.sender = new ReporterSender(this);

        listener = new SessionHolder(context, sessionCallbackHolder);
    }
}
