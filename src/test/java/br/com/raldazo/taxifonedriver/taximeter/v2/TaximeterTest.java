/*
 * Drives the v2 Taximeter under Robolectric with the SQLite repositories, the Rides fares and a
 * clock that returns the date field. It checks the flag picked by day and hour, the fare of each
 * kind of segment and the location filters. Each test moves date before the calls it wants timed.
 */
package br.com.raldazo.taxifonedriver.taximeter.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.location.Location;

import br.com.raldazo.taxifonedriver.Rides;
import br.com.raldazo.taxifonedriver.taximeter.TaximeterConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class TaximeterTest {

    private final TaximeterConfig config = Rides.config();
    private Date date;
    /**
     * Declared after config. Its lambdas read config and date on each call, so later changes to
     * either still reach it.
     */
    private final Taximeter taximeter = newTaximeter();

    @Test
    public void flagFollowsTheDayAndTheHour() {
        // 2026-12-14 is a Monday, 12-19 a Saturday, 12-20 a Sunday.
        assertEquals("1", flagAt(14, 6));
        // 20 is the first flag 2 hour, while the start hour 6 counts as flag 1.
        assertEquals("2", flagAt(14, 20));
        assertEquals("2", flagAt(20, 12));
        // No Saturday hours are set yet, so 6 to 20 applies.
        assertEquals("1", flagAt(19, 19));
        assertEquals("2", flagAt(19, 20));
        config.setFlag1StartTimeSat(8);
        config.setFlag1EndTimeSat(14);
        assertEquals("2", flagAt(19, 7));
        assertEquals("1", flagAt(19, 13));
        // Both Saturday hours at 0 leave no flag 1 hour.
        config.setFlag1StartTimeSat(0);
        config.setFlag1EndTimeSat(0);
        assertEquals("2", flagAt(19, 12));
    }

    @Test
    public void fareChargesStartCostThenKmByFlagOrTimeBelowSlowSpeed() {
        date = at(14, 10, 0);
        taximeter.startSession("301");
        taximeter.addSegment(Rides.location(-23.5, 50, 0));
        assertEquals(4.5, taximeter.getPriceTotal(), 0.001);

        date = at(14, 10, 1);
        // About 300 m at 50 km/h on flag 1 costs 0.3 km times 2.00, which adds 0.6.
        taximeter.addSegment(Rides.location(-23.4973, 50, 60000));
        TaximeterSegment moving = taximeter.getLastSegment();
        assertEquals(0.3, moving.getDistanceFlag1Total(), 0.001);
        assertEquals(4.5 + 0.6, taximeter.getPriceTotal(), 0.001);

        date = at(14, 10, 3);
        // 5 km/h is below the slow speed of 10. The 120000 ms since the last fix cost 30.00/60
        // times 2 minutes, which is 1.0, and add no flag distance.
        taximeter.addSegment(Rides.location(-23.4972, 5, 180000));
        TaximeterSegment slow = taximeter.getLastSegment();
        assertTrue(slow.isSlowSpeed());
        assertEquals(120000, slow.getStoppedTimeTotal());
        assertEquals(0.3, slow.getDistanceFlag1Total(), 0.001);
        assertEquals(4.5 + 0.6 + 1.0, taximeter.getPriceTotal(), 0.001);

        // At 22:00 the clock gives flag 2, so another 0.3 km costs 0.9.
        date = at(14, 22, 0);
        taximeter.addSegment(Rides.location(-23.4945, 50, 240000));
        assertEquals(0.3, taximeter.getLastSegment().getDistanceFlag2Total(), 0.001);
        assertEquals(4.5 + 0.6 + 1.0 + 0.9, taximeter.getPriceTotal(), 0.001);

        taximeter.finishSession();
        // A new session starts its totals over: start cost only and no distance, though this fix
        // is 300 m further on.
        taximeter.startSession("302");
        taximeter.addSegment(Rides.location(-23.4918, 50, 300000));
        assertEquals(4.5, taximeter.getPriceTotal(), 0.001);
        assertEquals(0, taximeter.getDistanceTotal(), 0.001);
    }

    @Test
    public void filtersDropInaccurateAndTooFrequentLocations() {
        LocationFilter filter = new CompositeLocationFilter(new AccuracyLocationFilter(30), new TimeElapsedLocationFilter(5000));
        Location first = Rides.location(-23.5, 50, 0);
        Location inaccurate = Rides.location(-23.5, 50, 10000);
        inaccurate.setAccuracy(31);
        assertSame(first, filter.filter(first));
        // Dropped by accuracy, it never reaches the time filter, so the interval is still measured
        // from the first fix.
        assertNull(filter.filter(inaccurate));
        assertNull(filter.filter(Rides.location(-23.5, 50, 4999)));
        Location later = Rides.location(-23.5, 50, 5000);
        // Exactly 5000 ms passes. The next fix, 4000 ms later, is dropped.
        assertSame(later, filter.filter(later));
        assertNull(filter.filter(Rides.location(-23.5, 50, 9000)));
    }

    private Taximeter newTaximeter() {
        return new Taximeter(() -> config, new SQLiteTaximeterSessionRepository(), new SQLiteTaximeterSegmentRepository(), () -> date, null);
    }

    /**
     * Every fix here has time 0, so the differing flags come from the clock, not from the
     * location's time.
     */
    private String flagAt(int day, int hour) {
        date = at(day, hour, 0);
        Taximeter taximeter = newTaximeter();
        taximeter.startSession("flag");
        taximeter.addSegment(Rides.location(-23.5, 50, 0));
        return taximeter.getLastSegment().getFlag();
    }

    private static Date at(int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(2026, Calendar.DECEMBER, day, hour, minute, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }
}
