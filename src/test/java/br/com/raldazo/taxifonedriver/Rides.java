package br.com.raldazo.taxifonedriver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.location.Location;
import android.location.LocationManager;

import br.com.raldazo.taxifonedriver.entity.Job;
import br.com.raldazo.taxifonedriver.taximeter.TaximeterConfig;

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

    /**
     * Fares of 4.50 on start, 30.00 an hour below 10 km/h, 2.00 and 3.00 a km on flags 1 and 2,
     * flag 1 from 6 to 20 on weekdays.
     */
    public static TaximeterConfig config() {
        TaximeterConfig config = new TaximeterConfig();
        config.setCostOnStart(4.5);
        config.setCostSlowSpeed(30);
        config.setCostPerKmFlag1(2);
        config.setCostPerKmFlag2(3);
        config.setSlowSpeedKm(10);
        config.setFlag1StartTime(6);
        config.setFlag1EndTime(20);
        return config;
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
