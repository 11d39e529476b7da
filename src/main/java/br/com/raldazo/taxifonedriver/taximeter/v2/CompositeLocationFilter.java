package br.com.raldazo.taxifonedriver.taximeter.v2;

import android.location.Location;

/**
 * Applies each filter in turn; the first one that drops the location stops the chain.
 */
public class CompositeLocationFilter implements LocationFilter {

    private final LocationFilter[] filters;

    public CompositeLocationFilter(LocationFilter... filters) {
        this.filters = filters;
    }

    @Override
    public Location filter(Location location) {
        for (LocationFilter filter : filters) {
            location = filter.filter(location);
            if (location == null)
                return null;
        }
        return location;
    }
}
