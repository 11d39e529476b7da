/*
 * Toast helpers that take a message and a context and differ only in how long the toast stays up.
 */
package br.com.raldazo.taxifonedriver.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Shows toasts from any thread by posting them to the main thread.
 */
public final class ToastUtil {

    private ToastUtil() {
    }

    public static void showShortWithMainThread(String message, Context context) {
        show(message, Toast.LENGTH_SHORT, context);
    }

    public static void showLongWithMainThread(String message, Context context) {
        show(message, Toast.LENGTH_LONG, context);
    }

    private static void show(String message, int duration, Context context) {
        // A new main-looper Handler is created on each call, so a background caller needs no
        // looper of its own. The toast appears once the main thread reaches the post.
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, message, duration).show());
    }
}
