package androidx;

/**
 * Base of the view helpers for an API level; ViewUtils makes one by reflection.
 */
public class ViewUtilsImpl {
}
