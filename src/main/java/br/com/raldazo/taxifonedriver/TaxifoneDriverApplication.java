/*
 * Starts the app process: onCreate publishes this object through getInstance and initialises
 * DBFlow with the app's database holder, and isDebuggable tests the debuggable bit of the
 * application info.
 */
package br.com.raldazo.taxifonedriver;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.raizlabs.android.dbflow.config.FlowManager;

import br.com.raldazo.taxifonedriver.database.TaxifoneDriverDatabaseHolder;

public class TaxifoneDriverApplication extends Application {

    private static TaxifoneDriverApplication instance;

    /**
     * Returns null until onCreate has run in this process.
     */
    public static TaxifoneDriverApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        FlowManager.init(this, new TaxifoneDriverDatabaseHolder());
    }

    /**
     * True for a debuggable build (android:debuggable).
     */
    public boolean isDebuggable() {
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
