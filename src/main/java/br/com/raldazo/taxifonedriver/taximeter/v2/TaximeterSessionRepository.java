/*
 * Storage contract for taximeter sessions: save, update, lookup by ride id and removal by creation
 * date.
 */
package br.com.raldazo.taxifonedriver.taximeter.v2;

import java.util.Date;

public interface TaximeterSessionRepository {

    void save(TaximeterSession session);

    void update(TaximeterSession session);

    void deleteAllByCreatedAtLessThan(Date date);

    /**
     * The ride's newest session, or null.
     */
    TaximeterSession findByRideId(String rideId);

}
