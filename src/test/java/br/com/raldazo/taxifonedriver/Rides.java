package br.com.raldazo.taxifonedriver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.location.Location;
import android.location.LocationManager;

import br.com.raldazo.taxifonedriver.entity.Job;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.Date;

/**
 * What the ride tests feed the app: GPS locations, stored jobs and services started and bound as
 * Android would.
 */
public final class Rides {

    private Rides() {
    }

    /**
     * A GPS fix at the given latitude (0.0027 degrees are about 300 m), speed and time.
     */
    public static Location location(double latitude, float speedKmh, long timeMillis) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(-46.6);
        location.setSpeed(speedKmh / 3.6f);
        location.setAccuracy(5);
        location.setTime(timeMillis);
        location.setElapsedRealtimeNanos(timeMillis * 1_000_000L);
        return location;
    }

    public static Job storeJob(String qru, String taximeterVersion) {
        Job job = new Job();
        job.setQru(qru);
        job.setStatus("Aguardando");
        job.setCreatedAt(new Date());
        job.setTaximeterVersion(taximeterVersion);
        job.insert();
        return job;
    }

    /**
     * Creates and starts the service, and hands its binder to whoever binds it.
     */
    public static <T extends Service> ServiceController<T> startAndBind(Class<T> serviceClass) {
        Application application = RuntimeEnvironment.getApplication();
        ServiceController<T> controller = Robolectric.buildService(serviceClass).create().startCommand(0, 0);
        shadowOf(application).setComponentNameAndServiceForBindService(new ComponentName(application, serviceClass), controller.get().onBind(null));
        return controller;
    }
}
