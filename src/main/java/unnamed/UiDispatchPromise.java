package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class UiDispatchPromise <D, F, P> extends BaseDeferred<D, F, P> {

    /**
     * One handler on the main looper, shared by every instance, so UI callbacks all run on the
     * main thread.
     */
    private static final UiHandler handler = new UiHandler(); // message handler
    protected final AppLogger log = AppLoggerFactory.getLogger(UiDispatchPromise.class);
    private final CallbackThread defaultThread;

    /**
     * Callbacks without their own thread choice are delivered on the UI thread.
     */
    public UiDispatchPromise(Awaitable<D, F, P> deferred) {
        this(deferred, CallbackThread.UI);
    }

    public UiDispatchPromise(Awaitable<D, F, P> deferred, CallbackThread defaultThread) {
        this.defaultThread = defaultThread;
        // Mirrors the wrapped deferred's done, progress and fail events onto this promise, which
        // then redispatches them by thread.
        deferred.whenDone(new DoneListener<D>() {
            @Override
            public void onDone(D result) {
                UiDispatchPromise.this.resolve(result);
            }
        }).whenProgress(new ProgressListener<P>() {
            @Override
            public void onProgress(P progress) {
                UiDispatchPromise.this.notify(progress);
            }
        }).whenFailed(new FailListener<F>() {
            @Override
            public void onFail(F result) {
                UiDispatchPromise.this.reject(result);
            }
        });
    }

    @Override
    protected void notifyAlways(AlwaysListener<D, F> callback, Awaitable.State resolved, D resolve, F reject) {
        CallbackThread executor = threadOf(callback);
        if (executor == CallbackThread.UI) {
            // The message codes 1 done, 2 progress, 3 fail and 4 always must match the branches in
            // UiHandler.handleMessage.
            dispatch(4, callback, resolved, resolve, reject, null);
        } else {
            // Any thread other than UI is left to the base class delivery.
            super.notifyAlways(callback, resolved, resolve, reject);
        }
    }

    @Override
    protected void notifyResolve(DoneListener<D> callback, D resolve) {
        CallbackThread executor = threadOf(callback);
        if (executor == CallbackThread.UI) {
            dispatch(1, callback, Awaitable.State.RESOLVED, resolve, null, null);
        } else {
            super.notifyResolve(callback, resolve);
        }
    }

    @Override
    protected void notifyReject(FailListener<F> callback, F reject) {
        CallbackThread executor = threadOf(callback);
        if (executor == CallbackThread.UI) {
            dispatch(3, callback, Awaitable.State.REJECTED, null, reject, null);
        } else {
            super.notifyReject(callback, reject);
        }
    }

    @Override
    protected void notifyProgress(ProgressListener<P> callback, P progress) {
        CallbackThread executor = threadOf(callback);
        if (executor == CallbackThread.UI) {
            dispatch(2, callback, Awaitable.State.PENDING, null, null, progress);
        } else {
            super.notifyProgress(callback, progress);
        }
    }

    /**
     * A ThreadScoped callback's own thread wins. Other callbacks, or a null thread, fall back to
     * this promise's default.
     */
    protected CallbackThread threadOf(Object callback) {
        CallbackThread executor = null;
        if (callback instanceof ThreadScoped) {
            executor = ((ThreadScoped) callback).getThread();
        }
        return executor == null ? defaultThread : executor;
    }

    protected <Callback> void dispatch(int what, Callback callback, Awaitable.State resolved, D resolve, F reject, P progress) {
        // Posting means the callback runs later, on the main thread, not inside this call.
        handler.obtainMessage(what, new Payload<>(this, callback, resolved, resolve, reject, progress)).sendToTarget();
    }

    /**
     * Carries everything a callback needs across the message queue. Fields that do not apply to
     * the event are null.
     */
    private static class Payload<Callback, D, F, P> {

        final PromiseHandle promise;
        final Callback callback;
        final Awaitable.State state;
        final D result;
        final F failure;
        final P progress;

        Payload(PromiseHandle promise, Callback callback, Awaitable.State state, D result, F failure, P progress) {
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
            super(Looper.getMainLooper());
        }

        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            Payload payload = (Payload) msg.obj;
            if (msg.what == 1) {
                ((DoneListener) payload.callback).onDone(payload.result);
            } else if (msg.what == 2) {
                ((ProgressListener) payload.callback).onProgress(payload.progress);
            } else if (msg.what == 3) {
                ((FailListener) payload.callback).onFail(payload.failure);
            } else if (msg.what == 4) {
                ((AlwaysListener) payload.callback).onAlways(payload.state, payload.result, payload.failure);
            }
        }
    }
}
