/*
 * Keeps the taximeter running in the background. The service holds a partial wake lock, feeds
 * high-accuracy location fixes from LocationAssistant into a Taximeter, and runs a watchdog that
 * restarts the service when fixes stop arriving. The first onStartCommand builds the Taximeter
 * from a preferences-backed config, SQLite repositories and a server date source. It then resumes
 * the session for the stored job QRU or, if there is none, logs that an existing session's start
 * was ignored. Clients bind through LocalBinder to reach the instance and call startTaximeter. The
 * restarting flag links restart() to onDestroy, which starts the service again once it is stopped.
 */
package br.com.raldazo.taxifonedriver.taximeter.v2;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;

import br.com.raldazo.taxifonedriver.service.Preferences;
import br.com.raldazo.taxifonedriver.taximeter.TaximeterConfig;
import br.com.raldazo.taxifonedriver.taximeter.TaximeterLogRepository;
import br.com.raldazo.taxifonedriver.taximeter.v1.TaximeterLog;
import br.com.raldazo.taxifonedriver.util.PeriodicTask;
import br.com.raldazo.taxifonedriver.util.ServerSystemDate;
import br.com.raldazo.taxifonedriver.util.ToastUtil;

import com.google.android.gms.location.LocationListener;
import com.klaasnotfound.locationassistant.LocationAssistant;

public class TaximeterService extends Service implements LocationListener, LocationAssistant.Listener {

    private static final String TAG = TaximeterService.class.getSimpleName();
    private final IBinder binder = new LocalBinder();
    private Taximeter taximeter;
    private PowerManager.WakeLock wakeLock;
    private PeriodicTask verifyLocationTask;
    /**
     * Wall-clock millis of the latest fix, starting at 0. If no fix arrives before the first
     * check, the delta is the whole current time, far above 60000, so a restart is requested.
     */
    private long lastLocationTime;
    private LocationAssistant locationAssistant;
    /**
     * The check runs every 30 s, and fixes count as stale after 60 s without one. Updates are
     * requested every 1 s.
     */
    private static final int LOCATION_UPDATES_VERIFY_INTERVAL = 30000;
    private static final int LOCATION_UPDATES_MAX_DELTA = 60000;
    private static final int LOCATION_UPDATE_INTERVAL = 1000;
    private boolean restarting;
    private boolean showDebugToast = false;

    public static void start(final Context context) {
        final Intent i = new Intent(context, TaximeterService.class);
        context.startService(i);
    }

    public TaximeterService() {
        // The Handler is bound to the thread that constructs the service. Example: last fix at
        // 10000 and check at 75000 gives a delta of 65000 > 60000, so a restart follows.
        verifyLocationTask = new PeriodicTask(new Handler(), LOCATION_UPDATES_VERIFY_INTERVAL, () -> {
            Log.d(TAG, "realizando verificação de atualizações de localização");
            final long delta = System.currentTimeMillis() - lastLocationTime;
            if (delta > LOCATION_UPDATES_MAX_DELTA) {
                Log.d(TAG, String.format("sem receber atualizações de localização há %d milis; reiniciando TaximeterService", delta));
                // After requesting a restart the check returns false, as restart schedules the next
                // one itself. While locations are fresh it returns true.
                restart();
                return false;
            } else
                return true;
        });
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        Log.d(TAG, "iniciando " + TaximeterService.class.getSimpleName());

        // A new lock is made only when none is held, so repeated start commands do not stack wake
        // locks. The lock is acquired without a timeout and released in onDestroy.
        if (wakeLock == null || !wakeLock.isHeld()) {
            final PowerManager power = (PowerManager) getSystemService(POWER_SERVICE);
            wakeLock = power.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, TaximeterService.class.getName() + "taxifonedriver:TaximeterV2Wakelock");
            wakeLock.acquire();
        }

        // taximeter is null only on the first start command of an instance. Later commands skip
        // location setup and session recovery.
        if (taximeter == null) {
            setupLocationAssistant();
            verifyLocationTask.startDelayed();
            taximeter = Taximeter.create(
                    new PreferencesConfigRepository(),
                    new SQLiteTaximeterSessionRepository(),
                    new SQLiteTaximeterSegmentRepository(),
                    new ServerSystemDate());
            final String qru = Preferences.getInstance()
                                           .getCurrentJobQru();

            // A stored QRU means a job is in progress, so its session is resumed.
            if(qru != null) {
                taximeter.resumeSession(qru);
            }
            else {
                // Without a current job, an existing session is not resumed and a start-ignored
                // entry is logged for its ride.
                final TaximeterSession session = taximeter.getSession();

                if(session != null) {
                    TaximeterLogRepository.addLog(TaximeterLog.startIgnored(session.getRideId()));
                }
            }
        }

        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(final Intent intent) {
        return binder;
    }

    /**
     * Left empty; fixes arrive through onNewLocationAvailable.
     */
    @Override
    public void onLocationChanged(final Location location) {

    }

    public void startTaximeter(final String rideId) {
        // Requires onStartCommand to have run, since taximeter is created there. Calling this
        // while a session is running does nothing.
        if (!taximeter.isStarted()) {
            taximeter.startSession(rideId);
        }
    }

    private void restart() {
        Log.d(TAG, "reiniciando " + TaximeterService.class.getSimpleName());
        // Set before stopping so that onDestroy starts a fresh instance.
        restarting = true;
        stopService(new Intent(this, TaximeterService.class));
        // A bound client keeps this instance alive past stopService, so location updates and the
        // watchdog start again here until onDestroy comes.
        locationAssistant.stop();
        locationAssistant.start();
        verifyLocationTask.startDelayed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "finalizando " + TaximeterService.class.getSimpleName());
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        locationAssistant.stop();
        verifyLocationTask.stop();
        // Only a stop requested by restart() relaunches the service. Other stops end it.
        if (restarting) {
            TaximeterService.start(this);
        }
    }

    @SuppressLint("MissingPermission")
    private void setupLocationAssistant() {
        // Requests high-accuracy fixes at LOCATION_UPDATE_INTERVAL milliseconds.
        locationAssistant = new LocationAssistant(this, this, LocationAssistant.Accuracy.HIGH, LOCATION_UPDATE_INTERVAL, false);
        locationAssistant.start();
    }

    @Override
    public void onNewLocationAvailable(Location location) {
        // The timestamp is refreshed on every fix, even when no session is running, so the
        // watchdog tracks the flow of locations rather than taximeter state.
        lastLocationTime = System.currentTimeMillis();
        if (taximeter.isStarted()) {
            taximeter.addSegment(location);
        }
    }

    @Override
    public void onNeedLocationPermission() {

    }

    @Override
    public void onExplainLocationPermission() {

    }

    @Override
    public void onLocationPermissionPermanentlyDeclined(View.OnClickListener fromView, DialogInterface.OnClickListener fromDialog) {

    }

    @Override
    public void onNeedLocationSettingsChange() {

    }

    @Override
    public void onFallBackToSystemSettings(View.OnClickListener fromView, DialogInterface.OnClickListener fromDialog) {

    }

    @Override
    public void onMockLocationsDetected(View.OnClickListener fromView, DialogInterface.OnClickListener fromDialog) {
        // showDebugToast is false and is not changed anywhere in this class, so the toast stays
        // off.
        if (showDebugToast)
            ToastUtil.showShortWithMainThread("Localização falsa detectada!", this);
    }

    @Override
    public void onError(LocationAssistant.ErrorType type, String message) {

    }

    public Taximeter getTaximeter() {
        return taximeter;
    }

    /**
     * Returns the enclosing instance directly, which works only for clients in the same process.
     */
    public class LocalBinder extends Binder {
        public TaximeterService getService() {
            return TaximeterService.this;
        }
    }

    /**
     * Reads the config from Preferences on each get, so later preference changes are seen.
     */
    private static class PreferencesConfigRepository implements ConfigRepository {

        @Override
        public TaximeterConfig get() {
            return Preferences.getInstance()
                              .getTaximeterConfig();
        }
    }
}
