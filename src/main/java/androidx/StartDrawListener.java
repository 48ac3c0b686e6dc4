/*
 * Draw listener that adds one to the trace's draws counter each time onDraw is called.
 */
package androidx;

import android.view.ViewTreeObserver;

import com.google.firebase.perf.metrics.AppStartTrace;

public final class StartDrawListener implements ViewTreeObserver.OnDrawListener {
    public final AppStartTrace trace;

    public StartDrawListener(AppStartTrace trace) {
        this.trace = trace;
    }

    @Override
    public final void onDraw() {
        trace.draws++;
    }
}
