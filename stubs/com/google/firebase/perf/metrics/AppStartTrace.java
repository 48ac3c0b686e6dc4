/** Stand-in for the performance library's app start trace: the draws seen during start. */
package com.google.firebase.perf.metrics;

public final class AppStartTrace {
    public int draws;
}
