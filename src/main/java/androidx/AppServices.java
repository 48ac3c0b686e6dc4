/*
 * Holds the lifecycle host through which activity callbacks reach the app's services.
 */
package androidx;

/**
 * The app's services as seen from activity callbacks: host holds the lifecycle listener.
 */
public final class AppServices {
    public final LifecycleHost host;

    public AppServices(LifecycleHost host) {
        this.host = host;
    }
}
