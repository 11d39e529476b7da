/*
 * Clients bind through LocalBinder to reach this instance, set a listener, then call startJob with
 * a qru and config. startJob builds a fresh Taximeter and a high-accuracy LocationAssistant with
 * an update interval of LOCATION_UPDATE_INTERVAL. Each location goes into the taximeter. The
 * listener gets readyToStart before the first update, then every update. completeJob and onDestroy
 * stop location updates, and the completed taximeter stays reachable through getTaximeter. A
 * permission request or assistant error reaches the listener as failOnStart; the other assistant
 * callbacks do nothing.
 */
package br.com.raldazo.taxifonedriver.androidservice;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Binder;
import android.os.IBinder;
import android.view.View;

import br.com.raldazo.taxifonedriver.taximeter.TaximeterConfig;
import br.com.raldazo.taxifonedriver.taximeter.TaximeterJobData;
import br.com.raldazo.taxifonedriver.taximeter.v1.Taximeter;
import br.com.raldazo.taxifonedriver.taximeter.v1.TaximeterListener;

import com.google.android.gms.common.ConnectionResult;
import com.klaasnotfound.locationassistant.LocationAssistant;

/**
 * Service of the v1 taximeter. While a job runs it takes GPS locations through LocationAssistant,
 * hands them to the job's Taximeter and tells the listener each update.
 */
public class TaximeterService extends Service implements LocationAssistant.Listener {

    private static final int LOCATION_UPDATE_INTERVAL = 1000;
    /**
     * Returned on every bind; getService hands each client this same service instance.
     */
    private final IBinder binder = new LocalBinder();
    private Taximeter taximeter;
    private TaximeterListener externalTaximeterListener;
    private LocationAssistant locationAssistant;
    /**
     * False until the first location after startJob. If no listener is set when that location
     * arrives, the flag still turns true and readyToStart is never sent for that job.
     */
    private boolean locationReceived;

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(final Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopLocationUpdates();
    }

    /**
     * Starts metering the job. The job already being metered is not started again.
     */
    @SuppressLint("MissingPermission")
    public void startJob(String qru, TaximeterConfig config) {
        // A repeat call for the qru already metered keeps the running taximeter and its data; qru
        // must be non-null once a taximeter exists, or equals throws.
        if (taximeter != null && qru.equals(taximeter.getQru()))
            return;
        // Ends any earlier assistant so only one delivers locations at a time.
        stopLocationUpdates();
        taximeter = new Taximeter(this, qru, config);
        locationReceived = false;
        locationAssistant = new LocationAssistant(this, this, LocationAssistant.Accuracy.HIGH, LOCATION_UPDATE_INTERVAL, false);
        locationAssistant.start();
    }

    public void completeJob() {
        stopLocationUpdates();
        // The taximeter is kept after completing, so a later startJob with the same qru returns
        // early without restarting locations.
        if (taximeter != null)
            taximeter.complete();
    }

    private void stopLocationUpdates() {
        if (locationAssistant != null) {
            locationAssistant.stop();
            // Clearing the field makes a second stop, as in completeJob followed by onDestroy, do
            // nothing.
            locationAssistant = null;
        }
    }

    public void setExternalTaximeterListener(TaximeterListener externalTaximeterListener) {
        this.externalTaximeterListener = externalTaximeterListener;
    }

    public Taximeter getTaximeter() {
        return taximeter;
    }

    @Override
    public void onNewLocationAvailable(Location location) {
        // Locations only come from an assistant created in startJob after taximeter was assigned,
        // so taximeter is set here.
        TaximeterJobData jobData = taximeter.addLocation(location);
        if (externalTaximeterListener != null) {
            if (!locationReceived)
                externalTaximeterListener.readyToStart();
            externalTaximeterListener.onTaximeterUpdate(jobData);
        }
        locationReceived = true;
    }

    private void failOnStart(int errorCode, String message) {
        if (externalTaximeterListener != null)
            externalTaximeterListener.failOnStart(new ConnectionResult(errorCode, message));
    }

    @Override
    public void onNeedLocationPermission() {
        // A missing permission is reported as RESOLUTION_REQUIRED.
        failOnStart(ConnectionResult.RESOLUTION_REQUIRED, "Permissão de localização necessária");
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

    }

    @Override
    public void onError(LocationAssistant.ErrorType type, String message) {
        // Every error type is reported as INTERNAL_ERROR carrying the assistant's message.
        failOnStart(ConnectionResult.INTERNAL_ERROR, message);
    }

    public class LocalBinder extends Binder {
        public TaximeterService getService() {
            return TaximeterService.this;
        }
    }
}
