package br.com.raldazo.taxifonedriver.util;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import br.com.raldazo.taxifonedriver.R;

public final class AlertDialogUtil {

    private AlertDialogUtil() {
    }

    /**
     * Shows the message under the "attention" title with an OK button.
     */
    public static void showAlert(Activity activity, int messageResId) {
        new AlertDialog.Builder(activity).setTitle(R.string.attention).setMessage(messageResId).setPositiveButton(android.R.string.ok, null).show();
    }
}
