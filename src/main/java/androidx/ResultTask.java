/*
 * Deferred delivery of one result: run picks the action by mode and casts target and result to the
 * types that mode expects.
 */
package androidx;

import com.google.android.gms.common.ConnectionResult;

/** A result handed to its target when run; mode 7 is a connection failure for a controller. */
public final class ResultTask implements Runnable {
    public final Object target;
    public final int mode;
    public final Object result;

    public ResultTask(Object target, int mode, Object result) {
        this.target = target;
        this.mode = mode;
        this.result = result;
    }

    @Override
    public void run() {
        switch (mode) {
            // Mode 7 needs a RadioPlayerController target and a ConnectionResult result; any other
            // mode does nothing.
            case 7:
                ((RadioPlayerController) target).handleConnectionFailure((ConnectionResult) result);
                break;
        }
    }
}
