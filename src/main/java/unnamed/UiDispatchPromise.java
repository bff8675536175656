/*
 * Wraps another jdeferred Promise and re-delivers its done, progress and fail outcomes, running
 * UI-scoped callbacks on the Android main thread. The constructor subscribes to the source promise
 * and mirrors each outcome into this DeferredObject through resolve, notify and reject.
 * DeferredObject then calls a trigger method for each registered callback. Each trigger asks
 * threadOf for the callback's scope and either posts a Payload through one shared main-looper
 * handler or runs the callback in place through the superclass. Message codes 1 to 4 link each
 * trigger's dispatch call to a case in UiHandler.handleMessage.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.jdeferred.AlwaysCallback;
import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;
import org.jdeferred.ProgressCallback;
import org.jdeferred.Promise;
import org.jdeferred.android.AndroidExecutionScope;
import org.jdeferred.android.AndroidExecutionScopeable;
import org.jdeferred.impl.DeferredObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UiDispatchPromise <D, F, P> extends DeferredObject<D, F, P> {

    /**
     * Shared by every instance and bound to the main looper from the start, so it posts to the
     * main thread even when the class is first used on another thread.
     */
    private static final UiHandler handler = new UiHandler(); // message handler
    protected final Logger log = LoggerFactory.getLogger(UiDispatchPromise.class);
    private final AndroidExecutionScope defaultThread;

    public UiDispatchPromise(Promise<D, F, P> deferred) {
        // Callbacks without a scope of their own run on the UI thread by default.
        this(deferred, AndroidExecutionScope.UI);
    }

    public UiDispatchPromise(Promise<D, F, P> deferred, AndroidExecutionScope defaultThread) {
        this.defaultThread = defaultThread;
        // Settling this promise in turn fires every callback registered on it, each routed through
        // the trigger methods below.
        deferred.done(new DoneCallback<D>() {
            @Override
            public void onDone(D result) {
                UiDispatchPromise.this.resolve(result);
            }
        }).progress(new ProgressCallback<P>() {
            @Override
            public void onProgress(P progress) {
                UiDispatchPromise.this.notify(progress);
            }
        }).fail(new FailCallback<F>() {
            @Override
            public void onFail(F result) {
                UiDispatchPromise.this.reject(result);
            }
        });
    }

    @Override
    protected void triggerAlways(AlwaysCallback<D, F> callback, Promise.State resolved, D resolve, F reject) {
        if (threadOf(callback) == AndroidExecutionScope.UI) {
            // Code 4 carries the final state together with both the result and the failure, one of
            // which is null.
            dispatch(4, callback, resolved, resolve, reject, null);
        } else {
            super.triggerAlways(callback, resolved, resolve, reject);
        }
    }

    @Override
    protected void triggerDone(DoneCallback<D> callback, D resolve) {
        if (threadOf(callback) == AndroidExecutionScope.UI) {
            // Code 1 carries the result. Even if the caller is already on the main thread, the
            // callback runs on a later loop turn rather than inline.
            dispatch(1, callback, Promise.State.RESOLVED, resolve, null, null);
        } else {
            super.triggerDone(callback, resolve);
        }
    }

    @Override
    protected void triggerFail(FailCallback<F> callback, F reject) {
        if (threadOf(callback) == AndroidExecutionScope.UI) {
            // Code 3 carries the failure value.
            dispatch(3, callback, Promise.State.REJECTED, null, reject, null);
        } else {
            super.triggerFail(callback, reject);
        }
    }

    @Override
    protected void triggerProgress(ProgressCallback<P> callback, P progress) {
        if (threadOf(callback) == AndroidExecutionScope.UI) {
            // Code 2 carries the progress value, with the state recorded as PENDING.
            dispatch(2, callback, Promise.State.PENDING, null, null, progress);
        } else {
            super.triggerProgress(callback, progress);
        }
    }

    /**
     * An AndroidExecutionScopeable callback's own scope wins. Other callbacks, or a null scope,
     * fall back to this promise's default.
     */
    protected AndroidExecutionScope threadOf(Object callback) {
        AndroidExecutionScope executor = null;
        if (callback instanceof AndroidExecutionScopeable) {
            executor = ((AndroidExecutionScopeable) callback).getExecutionScope();
        }
        // For example, a plain DoneCallback on a promise built with the BACKGROUND scope runs in
        // place, on whichever thread resolves the source.
        return executor == null ? defaultThread : executor;
    }

    protected <Callback> void dispatch(int what, Callback callback, Promise.State resolved, D resolve, F reject, P progress) {
        // obtainMessage pairs the code with a Payload, and sendToTarget queues it on the main
        // looper.
        handler.obtainMessage(what, new Payload<>(this, callback, resolved, resolve, reject, progress)).sendToTarget();
    }

    /**
     * Bundles everything handleMessage needs into one object, since a Message carries a single
     * obj.
     */
    private static class Payload<Callback, D, F, P> {

        final Promise promise;
        final Callback callback;
        final Promise.State state;
        final D result;
        final F failure;
        final P progress;

        Payload(Promise promise, Callback callback, Promise.State state, D result, F failure, P progress) {
            this.promise = promise;
            this.callback = callback;
            this.state = state;
            this.result = result;
            this.failure = failure;
            this.progress = progress;
        }
    }

    private static class UiHandler extends Handler {

        public UiHandler() {
            // Ties the handler to the main thread's loop, so handleMessage always runs there.
            super(Looper.getMainLooper());
        }

        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            // The what code chooses which callback interface to cast to and call; a code outside 1
            // to 4 is ignored.
            Payload payload = (Payload) msg.obj;
            if (msg.what == 1) {
                ((DoneCallback) payload.callback).onDone(payload.result);
            } else if (msg.what == 2) {
                ((ProgressCallback) payload.callback).onProgress(payload.progress);
            } else if (msg.what == 3) {
                ((FailCallback) payload.callback).onFail(payload.failure);
            } else if (msg.what == 4) {
                ((AlwaysCallback) payload.callback).onAlways(payload.state, payload.result, payload.failure);
            }
        }
    }
}
