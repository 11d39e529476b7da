/*
 * Storage for taximeter segments: save them, fetch a session's latest up to a limit, and purge old
 * ones by creation date.
 */
package br.com.raldazo.taxifonedriver.taximeter.v2;

import java.util.Date;
import java.util.List;

public interface TaximeterSegmentRepository {

    void save(TaximeterSegment segment);

    List<TaximeterSegment> findLastOnesBySessionId(Long sessionId, int max);

    void deleteAllByCreatedAtLessThan(Date date);

}
