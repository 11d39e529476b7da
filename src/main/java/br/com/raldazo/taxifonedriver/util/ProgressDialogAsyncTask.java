package br.com.raldazo.taxifonedriver.util;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * Runs doInBackground on a background thread while a progress dialog shows the message, then
 * closes the dialog and hands the result to onSuccess on the main thread.
 */
public abstract class ProgressDialogAsyncTask<T> {

    private final Activity activity;
    private final String message;

    public ProgressDialogAsyncTask(Activity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    protected abstract T doInBackground();

    protected abstract void onSuccess(T result);

    public void execute() {
        final ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.show();
        new Thread(() -> {
            final T result = doInBackground();
            activity.runOnUiThread(() -> {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                onSuccess(result);
            });
        }).start();
    }
}
