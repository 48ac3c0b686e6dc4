package androidx;

/**
 * The view helper for the API levels this app runs on; ViewUtils makes it by its no-argument
 * constructor.
 */
public final class ViewUtilsApi extends ViewUtilsImpl {
}
