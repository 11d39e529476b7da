/*
 * Tests the v1 Taximeter fare: a start cost, then distance charged by the tariff flag for the day
 * and hour, or time charged when speed is low. Totals are kept per job id in shared context state,
 * so a new Taximeter for the same job resumes them. The snapshot freezes the price at the moment
 * of saving. Locations come from Rides.location with latitude, speed and time, and steps of
 * 0.0027° of latitude are about 0.3 km.
 */
package br.com.raldazo.taxifonedriver.taximeter.v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import br.com.raldazo.taxifonedriver.Rides;
import br.com.raldazo.taxifonedriver.taximeter.TaximeterConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class TaximeterTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final TaximeterConfig config = Rides.config();

    @Test
    public void fareChargesStartCostThenKmByFlagOrTimeBelowSlowSpeed() {
        Taximeter taximeter = new Taximeter(context, "401", config);
        // The first location charges only the 4.50 start cost.
        taximeter.addLocation(Rides.location(-23.5, 50, at(14, 10, 0)));
        assertEquals(4.5, taximeter.getCurrentCost(), 0.001);
        // About 0.3 km at speed 50 on Monday the 14th at 10:01 adds 0.60.
        taximeter.addLocation(Rides.location(-23.4973, 50, at(14, 10, 1)));
        assertEquals(4.5 + 0.6, taximeter.getCurrentCost(), 0.001);
        // A 0.0001° step (about 0.01 km) at speed 5, two minutes later, adds 1.00 because it is
        // charged by time.
        taximeter.addLocation(Rides.location(-23.4972, 5, at(14, 10, 3)));
        assertEquals(4.5 + 0.6 + 1.0, taximeter.getCurrentCost(), 0.001);
        // Sunday is flag 2 all day; Saturday without its own hours is flag 1 from 6 to 20.
        taximeter.addLocation(Rides.location(-23.4945, 50, at(20, 10, 0)));
        // The same 0.3 km on Sunday the 20th costs 0.90 at flag 2.
        assertEquals(4.5 + 0.6 + 1.0 + 0.9, taximeter.getCurrentCost(), 0.001);
        taximeter.addLocation(Rides.location(-23.4918, 50, at(19, 19, 0)));
        // On Saturday the 19th at 19:00, inside the 6-to-20 window, 0.3 km costs 0.60 at flag 1.
        assertEquals(4.5 + 0.6 + 1.0 + 0.9 + 0.6, taximeter.getCurrentCost(), 0.001);
        // The distances add up: 0.3 + 0.01 + 0.3 + 0.3 = 0.91 km.
        assertEquals(0.91, taximeter.getCurrentDistance(), 0.001);

        // The same job started again goes on from its totals; another job starts anew.
        Taximeter resumed = new Taximeter(context, "401", config);
        resumed.addLocation(Rides.location(-23.4918, 50, at(19, 19, 1)));
        // The resumed total is 4.5 + 0.6 + 1.0 + 0.9 + 0.6 = 7.6. A point at the same spot one
        // minute later adds nothing.
        assertEquals(7.6, resumed.getCurrentCost(), 0.001);
        assertEquals(7.6, Taximeter.getCurrentTaximeterPrice(context), 0.001);
        // Creating a Taximeter for job 402 resets both its own cost and the stored current price
        // to zero.
        assertEquals(0, new Taximeter(context, "402", config).getCurrentCost(), 0.001);
        assertEquals(0, Taximeter.getCurrentTaximeterPrice(context), 0.001);
    }

    @Test
    public void snapshotKeepsThePriceWhenSavedAndIsCancelableUntilSaidOtherwise() {
        Taximeter taximeter = new Taximeter(context, "403", config);
        taximeter.addLocation(Rides.location(-23.5, 50, at(14, 10, 0)));
        // No snapshot exists until one is saved.
        assertNull(Taximeter.getSnapshot(context));
        Taximeter.saveSnapshot(context);
        taximeter.addLocation(Rides.location(-23.4973, 50, at(14, 10, 1)));
        // The snapshot keeps the 4.50 from when it was saved, even though the taximeter moved on.
        assertEquals(4.5, Taximeter.getSnapshot(context).getTotalCost(), 0.001);
        assertEquals("403", Taximeter.getSnapshot(context).getJobId());
        assertTrue(Taximeter.isSnapshotCancelable(context));

        // Clearing removes the snapshot and turns off cancelable.
        Taximeter.clearSnapshot(context);
        assertNull(Taximeter.getSnapshot(context));
        assertFalse(Taximeter.isSnapshotCancelable(context));

        Taximeter.saveSnapshot(context);
        Taximeter.setSnapshotCancelable(false, context);
        assertFalse(Taximeter.isSnapshotCancelable(context));
        // Saving again captures the current 4.5 + 0.6 = 5.1. Turning off cancelable leaves the
        // price unchanged.
        assertEquals(5.1, Taximeter.getSnapshot(context).getTotalCost(), 0.001);
    }

    /**
     * Local time on the given day of December 2026. The third argument is minutes, and seconds and
     * milliseconds are zero.
     */
    private static long at(int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(2026, Calendar.DECEMBER, day, hour, minute, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
