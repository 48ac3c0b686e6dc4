/** Stand-in for the image loader's request state: where a request coordinated by a parent stands. */
package com.bumptech.glide.request;

public enum RequestCoordinator$RequestState {
    RUNNING,
    PAUSED,
    CLEARED,
    SUCCESS,
    FAILED
}
