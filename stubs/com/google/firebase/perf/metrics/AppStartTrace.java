/** Stand-in for the performance library's app start trace: T counts the draws seen during start. */
package com.google.firebase.perf.metrics;

public final class AppStartTrace {
    public int T;
}
