package com.google.android.play.core.install;

/**
 * Stand-in for the in-app update library's install error: an error code, -9 when the store's
 * update service is not on the device.
 */
public class InstallException extends Exception {

    public InstallException(int errorCode) {
        // The code is kept only in this message, whereas the library class also returns it from
        // getErrorCode.
        super("Install Error(" + errorCode + ")");
    }
}
