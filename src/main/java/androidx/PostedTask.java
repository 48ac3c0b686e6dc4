/*
 * When run, hands the reporter's current stream URL to its sender unless it equals the last one
 * sent, then remembers it as sent.
 */
package androidx;

/** Task posted on a handler. Kind 19: the reporter sends the stream it plays, once per stream. */
public final class PostedTask implements Runnable {
    public final int kind;
    public final PlaybackReporter reporter;

    public PostedTask(int kind, PlaybackReporter reporter) {
        this.kind = kind;
        this.reporter = reporter;
    }

    @Override
    public void run() {
        // streamUrl must be non-null. A null lastUrl, as on the first run, always differs, so the
        // first stream is sent.
        if (!reporter.streamUrl.equals(reporter.lastUrl)) {
            reporter.lastUrl = reporter.streamUrl;
            // Only the URI is filled; title, artist and art go as null.
            reporter.sender.send(null, null, reporter.streamUrl, null);
        }
    }
}
