package br.com.raldazo.taxifonedriver.taximeter.v2;

import android.location.Location;

public interface LocationFilter {

    /**
     * Returns the location to use, or null to drop it.
     */
    Location filter(Location location);

}
