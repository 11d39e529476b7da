package br.com.raldazo.taxifonedriver.taximeter.v2;

import android.location.Location;

/**
 * Drops a location that comes sooner than the given milliseconds after the last one it let
 * through, by the locations' elapsed real time.
 */
public class TimeElapsedLocationFilter implements LocationFilter {

    private final long minIntervalMillis;
    private Location lastLocation;

    public TimeElapsedLocationFilter(long minIntervalMillis) {
        this.minIntervalMillis = minIntervalMillis;
    }

    @Override
    public Location filter(Location location) {
        if (lastLocation != null
                && (location.getElapsedRealtimeNanos() - lastLocation.getElapsedRealtimeNanos()) / Taximeter.NANOS_TO_MILLIS_FACTOR < minIntervalMillis)
            return null;
        lastLocation = location;
        return location;
    }
}
