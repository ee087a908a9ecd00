/*
 * Holds at most one shown request and one waiting request, each wrapping a weakly held Callback,
 * and decides when each is shown, timed out or dismissed. Every public method works under one
 * lock. Timeouts are delayed messages on a main-looper Handler, using the Request itself as the
 * token. A new request asks the current one to dismiss, and that Callback must then report
 * onDismissed so showNext can promote the waiting request.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class SnackbarQueue {

    private static final int NO_DURATION = 0;
    private static final int SHORT_DURATION = 1500; // 1.5s
    private static final int LONG_DURATION = 2750; // 2.75s

    private static SnackbarQueue instance;

    private final Object lock;
    private final Handler handler;

    private Request current;
    /**
     * Only one request waits at a time; a show from a different callback replaces it, and the
     * replaced request gets no callback.
     */
    private Request queued;

    public static SnackbarQueue getInstance() {
        if (instance == null) {
            instance = new SnackbarQueue();
        }

        return instance;
    }

    private SnackbarQueue() {
        lock = new Object();
        handler = new Handler(Looper.getMainLooper(), new MessageCallback(this));
    }

    public void show(int duration,
                     Callback callback) {
        synchronized (lock) {
            if (matchesCurrent(callback)) {
                // Showing again from the current callback only updates its duration and restarts
                // its timer from now.
                current.duration = duration;
                handler.removeCallbacksAndMessages(current);
                scheduleTimeout(current);
            } else {
                if (matchesQueued(callback)) {
                    queued.duration = duration;
                } else {
                    queued =
                            new Request(duration, callback);
                }

                // the current one is dismissed with event 4 to make room for the queued one
                if (!(current != null && dismissRequest(current, 4))) {
                    // Reached when nothing is shown or the current callback has been collected;
                    // the waiting request is then promoted at once instead of waiting for
                    // onDismissed.
                    current = null;
                    showNext();
                }
            }
        }
    }

    public void dismiss(Callback callback, int event) {
        synchronized (lock) {
            if (matchesCurrent(callback)) {
                // Only the callback is notified here; current is cleared when it reports back
                // through onDismissed, which never touches the waiting request.
                dismissRequest(current, event);
            } else if (matchesQueued(callback)) {
                dismissRequest(queued, event);
            }
        }
    }

    public void onDismissed(Callback callback) {
        synchronized (lock) {
            if (matchesCurrent(callback)) {
                current = null;

                if (queued != null) {
                    showNext();
                }
            }
        }
    }

    public void restartTimeout(Callback callback) {
        synchronized (lock) {
            if (matchesCurrent(callback)) {
                scheduleTimeout(current);
            }
        }
    }

    public void pauseTimeout(Callback callback) {
        synchronized (lock) {
            if (matchesCurrent(callback)) {
                // The duration is kept, so resumeTimeout starts the full delay again: a 1500 ms
                // request paused after 1000 ms waits 1500 ms more.
                handler.removeCallbacksAndMessages(current);
            }
        }
    }

    public void resumeTimeout(Callback callback) {
        synchronized (lock) {
            if (matchesCurrent(callback)) {
                scheduleTimeout(current);
            }
        }
    }

    public boolean isCurrent(Callback callback) {
        synchronized (lock) {
            return matchesCurrent(callback);
        }
    }

    public boolean isCurrentOrQueued(Callback callback) {
        synchronized (lock) {
            return matchesCurrent(callback) || matchesQueued(callback);
        }
    }

    private void showNext() {
        if (queued != null) {
            current = queued;
            queued = null;

            // The waiting request becomes current before its callback is read; if the callback is
            // gone, current is cleared. No timer is started here.
            final Callback callback = current.listenerRef.get();
            if (callback != null) {
                callback.onShown();
            } else {
                current = null;
            }
        }
    }

    private boolean dismissRequest(Request request, int event) {
        Callback callback = request.listenerRef.get();
        if (callback != null) {
            callback.onDismissed(event);
            return true;
        }

        return false;
    }

    private boolean matchesCurrent(Callback callback) {
        return (current != null && current.matches(callback));
    }

    private boolean matchesQueued(Callback callback) {
        return (queued != null && queued.matches(callback));
    }

    private void scheduleTimeout(Request request) {
        // -2 never times out
        if (request.duration == -2) {
            return;
        } else {
            // A positive duration is taken as milliseconds, -1 gives 1500 ms, and 0 or any other
            // negative value falls back to 2750 ms; for example, 4000 waits 4 s and 0 waits 2.75
            // s.
            int timeout = LONG_DURATION;

            if (request.duration > 0) {
                timeout = request.duration;
            } else if (request.duration == -1) {
                timeout = SHORT_DURATION;
            }

            // Any earlier timer for this request is removed first, so at most one timeout is
            // pending for each Request.
            handler.removeCallbacksAndMessages(request);
            handler.sendMessageDelayed(Message.obtain(handler, 0, request), timeout);
        }
    }

    private void handleTimeout(Request request) {
        synchronized (lock) {
            // A timeout for a request that is no longer current or waiting is ignored; otherwise
            // the request is dismissed with event 2.
            if (current == request || queued == request) {
                dismissRequest(request, 2);
            }
        }
    }

    static class Request {
        /**
         * With a weak reference, a collected callback makes the request match nothing and skips
         * its notifications.
         */
        private final WeakReference<Callback> listenerRef;

        private int duration;

        Request(int duration,
                Callback callback) {
            listenerRef = new WeakReference<>(callback);

            this.duration = duration;
        }

        boolean matches(Callback callback) {
            return (callback != null && listenerRef.get() == callback);
        }
    }

    public interface Callback {
        void onShown();

        void onDismissed(int event);
    }

    private static class MessageCallback implements Handler.Callback {
        private final SnackbarQueue queue;

        MessageCallback(SnackbarQueue queue) {
            this.queue = queue;
        }

        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                default:
                    return false;
                case 0:
                    queue.handleTimeout((Request) message.obj);
                    return true;
            }
        }
    }
}
