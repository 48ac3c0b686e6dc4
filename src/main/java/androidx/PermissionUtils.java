/*
 * Checks INTERNET for this process's pid and uid and returns true only when it is granted.
 */
package androidx;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

/**
 * Whether the app holds the network permission that the shared store link needs.
 */
public final class PermissionUtils {

    public static boolean hasPermission(Context context) {
        return context.checkPermission(Manifest.permission.INTERNET, Process.myPid(), Process.myUid())
                == PackageManager.PERMISSION_GRANTED;
    }
}
