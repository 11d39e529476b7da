/*
 * Stores taximeter segments in SQLite through DBFlow: it inserts new rows, prunes rows whose
 * serverDate is older than a cutoff, and fetches a session's newest segments.
 */
package br.com.raldazo.taxifonedriver.taximeter.v2;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.Date;
import java.util.List;

public class SQLiteTaximeterSegmentRepository implements TaximeterSegmentRepository {

    @Override
    public void save(TaximeterSegment taximeterSegment) {
        taximeterSegment.insert();
    }

    @Override
    public void deleteAllByCreatedAtLessThan(Date date) {
        SQLite.delete()
            .from(TaximeterSegment.class)
            .where(TaximeterSegment_Table.serverDate.lessThan(date))
            .execute();
    }

    @Override
    public List<TaximeterSegment> findLastOnesBySessionId(Long id, int amount) {
        // Ordering by id descending before the limit returns the newest amount segments, newest
        // first, or fewer if the session has fewer.
        return SQLite.select()
            .from(TaximeterSegment.class)
            .where(TaximeterSegment_Table.sessionId.eq(id))
            .orderBy(TaximeterSegment_Table.id, false)
            .limit(amount)
            .queryList();
    }

}
