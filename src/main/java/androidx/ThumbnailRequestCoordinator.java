/*
 * Coordinates a full-size request with a thumbnail request used as its fallback, tracking each
 * one's state under the shared requestLock. begin starts only the full request. When the full
 * request fails, the thumbnail is started, and from then on it may set its image and report
 * completion. A success of either request is passed to the parent, but a failure reaches the
 * parent only when the thumbnail fails. full and thumb must be assigned before other calls, since
 * most methods use them.
 */
package androidx;

import com.bumptech.glide.request.RequestCoordinator$RequestState;

public final class ThumbnailRequestCoordinator implements RequestCoordinator, Request {
    /**
     * volatile so values assigned on another thread are seen; every method here reads and writes
     * the state fields only while holding requestLock.
     */
    public volatile Request full;
    public final RequestCoordinator parent;
    public final Object requestLock;
    public volatile Request thumb;

    /**
     * Both states start CLEARED and move among RUNNING, PAUSED, SUCCESS and FAILED as the methods
     * below set them.
     */
    public RequestCoordinator$RequestState fullState;
    public RequestCoordinator$RequestState thumbState;

    public ThumbnailRequestCoordinator(Object requestLock, RequestCoordinator parent) {
        this.fullState = RequestCoordinator$RequestState.CLEARED;
        this.thumbState = RequestCoordinator$RequestState.CLEARED;
        this.requestLock = requestLock;
        this.parent = parent;
    }

    @Override
    public final boolean isAnyResourceSet() {
        boolean result;
        synchronized (this.requestLock) {
            result = this.full.isAnyResourceSet() || this.thumb.isAnyResourceSet();
        }
        return result;
    }

    @Override
    public final boolean isEquivalentTo(Request request) {
        if (!(request instanceof ThumbnailRequestCoordinator)) {
            return false;
        }
        ThumbnailRequestCoordinator other = (ThumbnailRequestCoordinator) request;
        // Equivalent only to another coordinator whose full and thumb requests are each equivalent
        // to this one's; this check runs without the lock.
        return this.full.isEquivalentTo(other.full) && this.thumb.isEquivalentTo(other.thumb);
    }

    @Override
    public final RequestCoordinator getRoot() {
        RequestCoordinator root;
        synchronized (this.requestLock) {
            // Walks up through parents; a coordinator with no parent is its own root.
            root = parent != null ? parent.getRoot() : this;
        }
        return root;
    }

    @Override
    public final boolean canSetImage(Request request) {
        boolean result;
        synchronized (this.requestLock) {
            // The full request may set an image, and the thumb request once the full request has
            // failed, only while the parent, if any, allows this coordinator to.
            result = (parent == null || parent.canSetImage(this)) && (request.equals(this.full)
                    || (this.fullState == RequestCoordinator$RequestState.FAILED && request.equals(this.thumb)));
        }
        return result;
    }

    @Override
    public final boolean canNotifyStatusChanged(Request request) {
        boolean result;
        synchronized (this.requestLock) {
            // Whether either child may notify depends only on the parent's permission; the request
            // argument is not consulted.
            result = parent == null || parent.canNotifyStatusChanged(this);
        }
        return result;
    }

    @Override
    public final boolean canNotifyCompletion(Request request) {
        synchronized (this.requestLock) {
            if (parent == null || parent.canNotifyCompletion(this)) {
                // Until the full request fails, only it may report completion; after that only the
                // thumbnail may, and only once it has succeeded or failed.
                if (this.fullState != RequestCoordinator$RequestState.FAILED) {
                    if (request.equals(this.full)) {
                        return true;
                    }
                    return false;
                } else if (request.equals(this.thumb)) {
                    if (this.thumbState == RequestCoordinator$RequestState.SUCCESS || this.thumbState == RequestCoordinator$RequestState.FAILED) {
                        return true;
                    }
                    return false;
                } else {
                    return false;
                }
            }
            return false;
        }
    }

    @Override
    public final void onRequestSucceeded(Request request) {
        synchronized (this.requestLock) {
            if (request.equals(this.full)) {
                this.fullState = RequestCoordinator$RequestState.SUCCESS;
            } else if (request.equals(this.thumb)) {
                this.thumbState = RequestCoordinator$RequestState.SUCCESS;
            }
            if (parent != null) {
                parent.onRequestSucceeded(this);
            }
        }
    }

    @Override
    public final void onRequestFailed(Request request) {
        synchronized (this.requestLock) {
            // Any request other than thumb counts as the full request failing. Example: full
            // fails, so fullState becomes FAILED, thumbState RUNNING and thumb.begin() runs; if
            // thumb then succeeds, thumbState is SUCCESS, the parent is told and isComplete is
            // true. The RUNNING check keeps a repeated failure from starting thumb twice.
            if (!request.equals(this.thumb)) {
                this.fullState = RequestCoordinator$RequestState.FAILED;
                if (this.thumbState != RequestCoordinator$RequestState.RUNNING) {
                    this.thumbState = RequestCoordinator$RequestState.RUNNING;
                    this.thumb.begin();
                }
                return;
            }
            // Only the thumbnail's failure ends the fallback chain, so only it is passed to the
            // parent.
            this.thumbState = RequestCoordinator$RequestState.FAILED;
            if (parent != null) {
                parent.onRequestFailed(this);
            }
        }
    }

    @Override
    public final boolean isComplete() {
        boolean result;
        synchronized (this.requestLock) {
            result = this.fullState == RequestCoordinator$RequestState.SUCCESS
                    || this.thumbState == RequestCoordinator$RequestState.SUCCESS;
        }
        return result;
    }

    @Override
    public final boolean isRunning() {
        boolean result;
        synchronized (this.requestLock) {
            result = this.fullState == RequestCoordinator$RequestState.RUNNING
                    || this.thumbState == RequestCoordinator$RequestState.RUNNING;
        }
        return result;
    }

    @Override
    public final void begin() {
        synchronized (this.requestLock) {
            // A running full request is not restarted, and the thumbnail is not started here at
            // all.
            if (this.fullState != RequestCoordinator$RequestState.RUNNING) {
                this.fullState = RequestCoordinator$RequestState.RUNNING;
                this.full.begin();
            }
        }
    }

    @Override
    public final void clear() {
        synchronized (this.requestLock) {
            this.fullState = RequestCoordinator$RequestState.CLEARED;
            this.full.clear();
            // The full request is always cleared, the thumbnail only when it is not already
            // cleared.
            if (this.thumbState != RequestCoordinator$RequestState.CLEARED) {
                this.thumbState = RequestCoordinator$RequestState.CLEARED;
                this.thumb.clear();
            }
        }
    }

    @Override
    public final void pause() {
        synchronized (this.requestLock) {
            // Only running requests become PAUSED; finished, failed or cleared ones keep their
            // state.
            if (this.fullState == RequestCoordinator$RequestState.RUNNING) {
                this.fullState = RequestCoordinator$RequestState.PAUSED;
                this.full.pause();
            }
            if (this.thumbState == RequestCoordinator$RequestState.RUNNING) {
                this.thumbState = RequestCoordinator$RequestState.PAUSED;
                this.thumb.pause();
            }
        }
    }

    @Override
    public final boolean isCleared() {
        boolean result;
        synchronized (this.requestLock) {
            if (this.fullState != RequestCoordinator$RequestState.CLEARED) {
                result = false;
            } else {
                result = this.thumbState == RequestCoordinator$RequestState.CLEARED;
            }
        }
        return result;
    }

}
