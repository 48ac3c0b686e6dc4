/*
 * Parent side of nested requests: children ask it before they show an image or report a status or
 * completion, and they tell it of success or failure.
 */
package androidx;

/**
 * Decides for the requests under it whether they may set an image or report, and hears how they
 * end. Coordinators nest: getRoot gives the topmost one.
 */
public interface RequestCoordinator {
    RequestCoordinator getRoot();

    boolean canSetImage(Request request);

    boolean canNotifyStatusChanged(Request request);

    boolean canNotifyCompletion(Request request);

    void onRequestSucceeded(Request request);

    void onRequestFailed(Request request);
}
