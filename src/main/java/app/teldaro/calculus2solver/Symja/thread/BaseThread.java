package app.teldaro.calculus2solver.Symja.thread;

import android.os.AsyncTask;

import java.util.ArrayList;

/**
 * Runs a command on a background thread and hands its outcome to a callback on the UI thread:
 * the results on success, or the exception the command threw.
 */
public class BaseThread extends AsyncTask<String, Void, ArrayList<String>> {
    private final Command<ArrayList<String>, String> mCommand;
    private final ResultCallback mResultCallback;
    /**
     * Written in doInBackground and read in onPostExecute; a null value means success.
     */
    private Exception mException = null;

    public BaseThread(Command<ArrayList<String>, String> command, ResultCallback resultCallback) {
        this.mCommand = command;
        this.mResultCallback = resultCallback;
    }

    @Override
    protected ArrayList<String> doInBackground(String... args) {
        try {
            return mCommand.execute(args[0]);
        } catch (Exception e) {
            mException = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(ArrayList<String> result) {
        super.onPostExecute(result);
        if (mException != null) {
            mResultCallback.onError(mException);
        } else {
            mResultCallback.onSuccess(result);
        }
    }

    /**
     * Receives the outcome of a background evaluation, on the UI thread.
     */
    public interface ResultCallback {
        void onSuccess(ArrayList<String> result);

        void onError(Exception e);
    }
}
