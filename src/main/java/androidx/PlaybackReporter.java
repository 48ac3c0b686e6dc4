package androidx;

/**
 * Reports the playing stream: on start, PostedTask 19 sends streamUrl through sender on handler
 * unless it is already lastUrl; stopping clears what was sent and sets lastUrl back to "#".
 */
public final class PlaybackReporter {
    public Object handler;
    public Object sender;
    public String lastUrl = "#";
    public String streamUrl;
}
