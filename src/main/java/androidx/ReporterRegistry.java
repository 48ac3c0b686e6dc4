/*
 * One static field shared by the whole process; null until a sender is first stored.
 */
package androidx;

/** The process's current reporter sender, installed by the last mode-2 RadioPlayerController. */
public final class ReporterRegistry {
    public static ReporterSender sender;
}
