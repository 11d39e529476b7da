/*
 * Tests the SQLite repositories for taximeter sessions and segments: which segments a session
 * returns and in what order, deleting rows strictly older than a date, and finding a ride's newest
 * session. Saving assigns ids, which the assertions compare.
 */
package br.com.raldazo.taxifonedriver.taximeter.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.location.Location;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SQLiteRepositoriesTest {

    private final SQLiteTaximeterSessionRepository sessions = new SQLiteTaximeterSessionRepository();
    private final SQLiteTaximeterSegmentRepository segments = new SQLiteTaximeterSegmentRepository();

    /**
     * Saves a session with status R and the given server date. The date is what the delete and
     * newest-session queries go by.
     */
    private TaximeterSession session(String rideId, long serverDate) {
        TaximeterSession session = new TaximeterSession();
        session.setRideId(rideId);
        session.setServerDate(new Date(serverDate));
        session.setStatus("R");
        sessions.save(session);
        return session;
    }

    private TaximeterSegment segment(TaximeterSession session, long serverDate) {
        // Saves a segment of the given session, with an empty gps location and the given date.
        TaximeterSegment segment = new TaximeterSegment(session, new Location("gps"), new Date(serverDate), "1");
        segments.save(segment);
        return segment;
    }

    private static List<Long> ids(List<TaximeterSegment> list) {
        List<Long> ids = new ArrayList<>();
        for (TaximeterSegment segment : list)
            ids.add(segment.getId());
        return ids;
    }

    @Test
    public void lastSegmentsOfASessionComeNewestFirstUpToTheLimit() {
        TaximeterSession ride = session("R1", 1000), other = session("R2", 1000);
        TaximeterSegment first = segment(ride, 1000), second = segment(ride, 2000);
        // A segment of another session, placed between the dates, shows that results are filtered
        // by session.
        segment(other, 2500);
        TaximeterSegment third = segment(ride, 3000);

        // With a limit of 2, the two newest segments come back, newest first.
        assertEquals(Arrays.asList(third.getId(), second.getId()), ids(segments.findLastOnesBySessionId(ride.getId(), 2)));
        // A limit above the count returns all three segments.
        assertEquals(Arrays.asList(third.getId(), second.getId(), first.getId()), ids(segments.findLastOnesBySessionId(ride.getId(), 30)));
    }

    @Test
    public void deletesOnlyWhatIsStrictlyBeforeTheDate() {
        TaximeterSession old = session("OLD", 999), kept = session("KEPT", 1000);
        segment(old, 999);
        TaximeterSegment atDate = segment(old, 1000);

        // The cutoff is strict: rows dated exactly 1000 survive, and only 999 goes.
        sessions.deleteAllByCreatedAtLessThan(new Date(1000));
        segments.deleteAllByCreatedAtLessThan(new Date(1000));

        assertNull(sessions.findByRideId("OLD"));
        assertEquals(kept.getId(), sessions.findByRideId("KEPT").getId());
        // The segment dated 1000 is still found by its session id even though that session was
        // deleted. Deleting sessions does not remove their segments.
        assertEquals(Arrays.asList(atDate.getId()), ids(segments.findLastOnesBySessionId(old.getId(), 30)));
    }

    @Test
    public void findByRideIdReturnsTheRidesNewestSessionAsStored() {
        session("R1", 1000);
        // Two sessions share ride R1. The one with server date 2000 is the newest.
        TaximeterSession newest = session("R1", 2000);
        session("R2", 3000);
        newest.setFlag1StartTimeSat(7);
        newest.setFinishSegmentId(42L);
        // The update must persist these nullable fields. flag1EndTimeSat is never set and must
        // stay null.
        sessions.update(newest);

        TaximeterSession found = sessions.findByRideId("R1");
        assertEquals(newest.getId(), found.getId());
        assertEquals(new Date(2000), found.getServerDate());
        assertEquals(Integer.valueOf(7), found.getFlag1StartTimeSat());
        assertNull(found.getFlag1EndTimeSat());
        assertEquals(Long.valueOf(42), found.getFinishSegmentId());
        // A ride without sessions gives null.
        assertNull(sessions.findByRideId("R3"));
    }
}
