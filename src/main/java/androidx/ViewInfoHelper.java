package androidx;

/**
 * Reads view information for ViewUtils.
 */
public final class ViewInfoHelper {
}
