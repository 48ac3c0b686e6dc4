/*
 * Creates one shared ViewUtilsImpl at class load through ViewUtilsApi's no-argument constructor,
 * so callers must allow for impl being null; also sets one visibility on a list of views.
 */
package androidx;

import android.view.View;

import java.util.ArrayList;

public abstract class ViewUtils {
    public static final ViewUtilsImpl impl;
    public static final ViewInfoHelper viewInfoHelper = new ViewInfoHelper();

    static {
        ViewUtilsImpl viewUtilsImpl = null;
        try {
            viewUtilsImpl = (ViewUtilsImpl) ViewUtilsApi.class.getDeclaredConstructor().newInstance();
        } catch (Exception unused) {
            // no implementation available; impl stays null
        }
        impl = viewUtilsImpl;
    }

    public static void setViewsVisibility(ArrayList views, int visibility) {
        // A null list is ignored; views are updated from last to first.
        if (views == null) {
            return;
        }
        for (int i = views.size() - 1; i >= 0; i--) {
            ((View) views.get(i)).setVisibility(visibility);
        }
    }
}
