package br.com.raldazo.taxifonedriver.taximeter.v2;

import android.location.Location;

/**
 * Drops a location whose accuracy radius is larger than the given metres.
 */
public class AccuracyLocationFilter implements LocationFilter {

    private final float maxAccuracyMeters;

    public AccuracyLocationFilter(float maxAccuracyMeters) {
        this.maxAccuracyMeters = maxAccuracyMeters;
    }

    @Override
    public Location filter(Location location) {
        return location.getAccuracy() > maxAccuracyMeters ? null : location;
    }
}
