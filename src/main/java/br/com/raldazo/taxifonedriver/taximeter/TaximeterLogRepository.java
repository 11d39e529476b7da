package br.com.raldazo.taxifonedriver.taximeter;

import android.util.Log;

import br.com.raldazo.taxifonedriver.taximeter.v1.TaximeterLog;

/**
 * Records the taximeter's log entries in Logcat.
 */
public class TaximeterLogRepository {

    private static final String TAG = "taximeter-log";

    public static void addLog(TaximeterLog log) {
        Log.i(TAG, log.toString());
    }
}
