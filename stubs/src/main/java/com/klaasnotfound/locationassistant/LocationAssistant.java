// Stand-in for the LocationAssistant library (not served by any registry here): it asks Android's
// LocationManager for GPS updates at the given interval and hands each location to its listener.
package com.klaasnotfound.locationassistant;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import androidx.core.content.ContextCompat;

public class LocationAssistant {

    public enum Accuracy {
        HIGH
    }

    public enum ErrorType {
        RETRIEVAL
    }

    public interface Listener {
        void onNeedLocationPermission();

        void onExplainLocationPermission();

        void onLocationPermissionPermanentlyDeclined(View.OnClickListener fromView, DialogInterface.OnClickListener fromDialog);

        void onNeedLocationSettingsChange();

        void onFallBackToSystemSettings(View.OnClickListener fromView, DialogInterface.OnClickListener fromDialog);

        void onNewLocationAvailable(Location location);

        void onMockLocationsDetected(View.OnClickListener fromView, DialogInterface.OnClickListener fromDialog);

        void onError(ErrorType type, String message);
    }

    private final Context context;
    private final Listener listener;
    private final long updateInterval;
    private final boolean allowMockLocations;
    private final LocationListener locationListener = this::onLocationChanged;

    /**
     * Accuracy.HIGH, the only one used, is the GPS provider.
     */
    public LocationAssistant(Context context, Listener listener, Accuracy accuracy, long updateInterval, boolean allowMockLocations) {
        this.context = context;
        this.listener = listener;
        this.updateInterval = updateInterval;
        this.allowMockLocations = allowMockLocations;
    }

    public void start() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            listener.onNeedLocationPermission();
            return;
        }
        try {
            getLocationManager().requestLocationUpdates(LocationManager.GPS_PROVIDER, updateInterval, 0, locationListener, Looper.getMainLooper());
        } catch (RuntimeException e) {
            listener.onError(ErrorType.RETRIEVAL, e.getMessage());
        }
    }

    public void stop() {
        getLocationManager().removeUpdates(locationListener);
    }

    private void onLocationChanged(Location location) {
        if (!allowMockLocations && location.isFromMockProvider()) {
            listener.onMockLocationsDetected(null, null);
            return;
        }
        listener.onNewLocationAvailable(location);
    }

    private LocationManager getLocationManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }
}
