/*
 * Reads the taximeter fares from string and integer resources into a new TaximeterConfig on each
 * call, and keeps the qru of the ride in progress under one key of a private SharedPreferences
 * file named "preferences". Each getInstance call builds a new object over the application object,
 * so instances hold no state of their own and all of them share the same stored file.
 */
package br.com.raldazo.taxifonedriver.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import br.com.raldazo.taxifonedriver.R;
import br.com.raldazo.taxifonedriver.TaxifoneDriverApplication;
import br.com.raldazo.taxifonedriver.taximeter.TaximeterConfig;

/**
 * The app's settings: the taximeter's fares from res/values/taximeter.xml and the ride in
 * progress, kept in the app's SharedPreferences.
 */
public class Preferences {

    private static final String KEY_CURRENT_JOB_QRU = "currentJobQru";

    private final Context context;

    private Preferences(Context context) {
        this.context = context;
    }

    public static Preferences getInstance() {
        return new Preferences(TaxifoneDriverApplication.getInstance());
    }

    /**
     * Fares are stored as strings and parsed with Double.parseDouble, so a resource that is not a
     * number throws NumberFormatException here. The hours are integer resources, so both Saturday
     * hours always come out set, and the taximeter's defaults for null never apply to a config
     * built here.
     */
    public TaximeterConfig getTaximeterConfig() {
        Resources resources = context.getResources();
        TaximeterConfig config = new TaximeterConfig();
        config.setCostOnStart(Double.parseDouble(resources.getString(R.string.taximeter_cost_on_start)));
        config.setCostSlowSpeed(Double.parseDouble(resources.getString(R.string.taximeter_cost_slow_speed)));
        config.setCostPerKmFlag1(Double.parseDouble(resources.getString(R.string.taximeter_cost_per_km_flag1)));
        config.setCostPerKmFlag2(Double.parseDouble(resources.getString(R.string.taximeter_cost_per_km_flag2)));
        config.setSlowSpeedKm(Double.parseDouble(resources.getString(R.string.taximeter_slow_speed_km)));
        config.setFlag1StartTime(resources.getInteger(R.integer.taximeter_flag1_start_time));
        config.setFlag1EndTime(resources.getInteger(R.integer.taximeter_flag1_end_time));
        config.setFlag1StartTimeSat(resources.getInteger(R.integer.taximeter_flag1_start_time_sat));
        config.setFlag1EndTimeSat(resources.getInteger(R.integer.taximeter_flag1_end_time_sat));
        return config;
    }

    /**
     * The qru of the ride in progress, or null.
     */
    public String getCurrentJobQru() {
        return getSharedPreferences().getString(KEY_CURRENT_JOB_QRU, null);
    }

    public void setCurrentJobQru(String qru) {
        // Passing null removes the key, so getCurrentJobQru then returns null. apply updates the
        // in-memory values at once and writes them to disk in the background.
        getSharedPreferences().edit().putString(KEY_CURRENT_JOB_QRU, qru).apply();
    }

    private SharedPreferences getSharedPreferences() {
        return context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
    }
}
