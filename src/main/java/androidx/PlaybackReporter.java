/*
 * Plain fields with no logic; lastUrl starts as "#", so a first start sends any streamUrl other
 * than "#", and handler and sender stay null until assigned.
 */
package androidx;

import android.os.Handler;

/**
 * Reports the playing stream: on start, PostedTask 19 sends streamUrl through sender on handler
 * unless it is already lastUrl; stopping clears what was sent and sets lastUrl back to "#".
 */
public final class PlaybackReporter {
    public Handler handler;
    public ReporterSender sender;
    public String lastUrl = "#";
    public String streamUrl;
}
