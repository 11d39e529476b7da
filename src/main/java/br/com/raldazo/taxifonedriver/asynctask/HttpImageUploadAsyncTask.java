/*
 * A Builder collects the activity, progress message, file, directory, name and two callbacks, and
 * its execute creates the task. The task runs upload inside a ProgressDialogAsyncTask. The
 * background step returns either the upload's Boolean or the caught exception as one Object, and
 * onSuccess tells the two apart with an instanceof check. upload builds the query string on the
 * upload_url resource and streams the file as the POST body. It then parses the JSON answer into
 * UploadResponse with Gson.
 */
package br.com.raldazo.taxifonedriver.asynctask;

import android.app.Activity;

import androidx.core.util.Consumer;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import br.com.raldazo.taxifonedriver.R;
import br.com.raldazo.taxifonedriver.util.ProgressDialogAsyncTask;

/**
 * Uploads an image file to the upload server under a directory and file name, showing a progress
 * message. On the main thread it then calls onComplete(true) once the server stored the file,
 * onComplete(false) when the server answers that it did not, or onError with an UploadException
 * carrying the server's message on an HTTP error, or with any other failure.
 */
public class HttpImageUploadAsyncTask {

    private static final Gson GSON = new Gson();

    private final Builder builder;

    private HttpImageUploadAsyncTask(Builder builder) {
        this.builder = builder;
    }

    private void execute() {
        // Object is the result type because the background step yields either a Boolean or an
        // Exception.
        new ProgressDialogAsyncTask<Object>(builder.activity, builder.message) {
            @Override
            protected Object doInBackground() {
                try {
                    return upload();
                } catch (Exception e) {
                    // Returning the exception instead of throwing it sends both outcomes down one
                    // path to onSuccess.
                    return e;
                }
            }

            @Override
            protected void onSuccess(Object result) {
                if (result instanceof Throwable) {
                    // Both callbacks are called with no null check, so each must be set on the
                    // builder before execute.
                    builder.onError.accept((Throwable) result);
                } else {
                    builder.onComplete.accept((Boolean) result);
                }
            }
        }.execute();
    }

    private boolean upload() throws IOException, UploadException {
        // Both values are URL-encoded, so a space or & cannot break the query; directory "a b" is
        // sent as a+b. Neither value may be null, since encode would throw.
        final String url = builder.activity.getString(R.string.upload_url) + "?directory=" + URLEncoder.encode(builder.uploadDirectory, "UTF-8")
                + "&name=" + URLEncoder.encode(builder.uploadFileName, "UTF-8");
        final HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // The content type is always image/jpeg, whatever the file holds.
            connection.setRequestProperty("Content-Type", "image/jpeg");
            try (OutputStream out = connection.getOutputStream()) {
                // The file is streamed whole into the request body, and closing the stream ends
                // the body before the response code is read.
                Files.copy(builder.imageFile.toPath(), out);
            }
            final int code = connection.getResponseCode();
            final boolean ok = code == HttpURLConnection.HTTP_OK;
            // Only 200 counts as success. Any other code, even 201, reads the error stream, which
            // can be null when the server sent no body.
            final InputStream in = ok ? connection.getInputStream() : connection.getErrorStream();
            UploadResponse response = null;
            if (in != null) {
                try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    response = GSON.fromJson(reader, UploadResponse.class);
                }
            }
            if (!ok) {
                // The server's error field wins; with no parsable body, for example a 500 with an
                // empty body, the message becomes "HTTP 500".
                throw new UploadException(response != null && response.error != null ? response.error : "HTTP " + code);
            }
            // A 200 whose body is empty or lacks success yields false, which reaches
            // onComplete(false).
            return response != null && response.success;
        } finally {
            // Runs on success and on every thrown path alike.
            connection.disconnect();
        }
    }

    private static class UploadResponse {
        /**
         * Filled by Gson from the JSON body; a field absent from the answer keeps false or null.
         */
        boolean success;
        String error;
    }

    /**
     * The upload server answered with an HTTP error; the message is the server's.
     */
    public static class UploadException extends Exception {
        public UploadException(String message) {
            super(message);
        }
    }

    public static class Builder {
        private final Activity activity;
        private final String message;
        private File imageFile;
        private String uploadDirectory;
        private String uploadFileName;
        private Consumer<Boolean> onComplete;
        private Consumer<Throwable> onError;

        public Builder(Activity activity, String message) {
            this.activity = activity;
            this.message = message;
        }

        public Builder setImageFile(File imageFile) {
            this.imageFile = imageFile;
            return this;
        }

        public Builder setUploadDirectory(String uploadDirectory) {
            this.uploadDirectory = uploadDirectory;
            return this;
        }

        public Builder setUploadFileName(String uploadFileName) {
            this.uploadFileName = uploadFileName;
            return this;
        }

        public Builder setOnCompleteCallback(Consumer<Boolean> onComplete) {
            this.onComplete = onComplete;
            return this;
        }

        public Builder setOnErrorCallback(Consumer<Throwable> onError) {
            this.onError = onError;
            return this;
        }

        public void execute() {
            new HttpImageUploadAsyncTask(this).execute();
        }
    }
}
