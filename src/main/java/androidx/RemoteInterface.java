package androidx;

import android.os.IInterface;

/**
 * An interface reached through a binder, in this process or another.
 */
public interface RemoteInterface extends IInterface {
}
