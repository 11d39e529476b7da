/*
 * Persists taximeter sessions with DBFlow: save inserts a new row, update rewrites an existing
 * one, old sessions are pruned by serverDate despite the method name, and lookups go by ride id.
 */
package br.com.raldazo.taxifonedriver.taximeter.v2;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.Date;

public class SQLiteTaximeterSessionRepository implements TaximeterSessionRepository {

    @Override
    public void save(TaximeterSession taximeterSession) {
        taximeterSession.insert();
    }

    @Override
    public void update(TaximeterSession taximeterSession) {
        taximeterSession.update();
    }

    @Override
    public void deleteAllByCreatedAtLessThan(Date date) {
        SQLite.delete()
            .from(TaximeterSession.class)
            .where(TaximeterSession_Table.serverDate.lessThan(date))
            .execute();
    }

    @Override
    public TaximeterSession findByRideId(String rideId) {
        // Several sessions can share a ride id; ordering by id descending makes querySingle return
        // the newest, or null when none match.
        return SQLite.select()
                .from(TaximeterSession.class)
                .where(TaximeterSession_Table.rideId.eq(rideId))
                .orderBy(TaximeterSession_Table.id, false)
                .querySingle();
    }

}
