/*
 * Sends a Request through the inherited execute call and reduces the reply to a Response.Status,
 * either on the caller's thread through send or on a background thread through sendAsync. The
 * async path wraps the request in an AsyncTask: onPreExecute reports onStart, doInBackground calls
 * the same send, and onPostExecute hands the status to the listener. A null listener is accepted
 * on every path.
 */
package app.update;

import android.os.AsyncTask;

/**
 * Perform requests
 */
public class RequestSender extends BaseRequest {
    private static final String TAG = RequestSender.class.getName();

    /**
     * Callback pair for sendAsync: onStart fires before the background work, onResult receives the
     * final status.
     */
    public interface ResultListener {
        void onStart();

        void onResult(Response.Status status);
    }

    public Response.Status send(Request request) {
        Response response = execute(request, Response.class);

        // A null reply from execute is mapped to FAIL rather than returned as null.
        if (response == null) {
            return Response.Status.FAIL;
        } else {
            return response.status;
        }
    }

    /**
     * execute a request task asynchronously
     *
     * @param request
     * @param listener
     */
    public void sendAsync(Request request, ResultListener listener) {
        try {
            new AsyncSendTask(request, listener).execute();
        } catch (Exception e) {
            Logger.error(TAG, "", e);
            if (listener != null) {
                listener.onResult(Response.Status.FAIL);
            }
        }
    }


    class AsyncSendTask extends AsyncTask<Integer, Void, Response.Status> {
        private Request request;
        private ResultListener listener;

        public AsyncSendTask(Request request, ResultListener listener) {
            this.request = request;
            this.listener = listener;
        }

        @Override
        protected void onPreExecute() {
            if (listener != null) {
                listener.onStart();
            }
        }

        //will run on main thread
        @Override
        protected void onPostExecute(Response.Status result) {
            notifyResult(result);
        }

        protected void notifyResult(Response.Status status) {
            if (listener != null) {
                listener.onResult(status);
            }
        }

        @Override
        protected Response.Status doInBackground(Integer... params) {

            return sendInBackground(params);
        }

        /**
         * Runs on the worker thread; execute() is called with no params, so params is empty and
         * unused.
         */
        protected Response.Status sendInBackground(Integer... params) {
            return send(request);
        }
    }
}
