/*
 * Tests the v2 TaximeterService through Robolectric. The tests cover resuming a ride from stored
 * segments after the service is destroyed, freezing the price during finalization through
 * TaximeterV2Adapter, a watchdog that restarts the service when no locations arrive, and purging
 * sessions older than five days when a ride starts. Locations step about 0.3 km north every 6 s at
 * speed 50, timed from the test's start.
 */
package br.com.raldazo.taxifonedriver.taximeter.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import br.com.raldazo.taxifonedriver.Rides;
import br.com.raldazo.taxifonedriver.entity.Job;
import br.com.raldazo.taxifonedriver.service.Preferences;
import br.com.raldazo.taxifonedriver.taximeter.TaximeterV2Adapter;
import br.com.raldazo.taxifonedriver.util.DateBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class TaximeterServiceTest {

    private final Application application = RuntimeEnvironment.getApplication();
    private final long now = System.currentTimeMillis();

    @Test
    public void resumedServiceGoesOnFromTheNewestSegment() {
        ServiceController<TaximeterService> first = Rides.startAndBind(TaximeterService.class);
        // The current job is stored before the ride starts. The second service instance picks up
        // ride 201 without startTaximeter being called again.
        Preferences.getInstance().setCurrentJobQru("201");
        first.get().startTaximeter("201");
        for (int i = 0; i < 3; i++)
            first.get().onNewLocationAvailable(Rides.location(-23.5 + i * 0.0027, 50, now + i * 6000));
        double price = first.get().getTaximeter().getPriceTotal();
        double distance = first.get().getTaximeter().getDistanceTotal();
        // Destroying the first instance leaves its segments in the database for the next one to
        // resume from.
        first.destroy();

        Taximeter resumed = Rides.startAndBind(TaximeterService.class).get().getTaximeter();
        assertEquals(price, resumed.getPriceTotal(), 0.001);
        resumed.addSegment(Rides.location(-23.5 + 3 * 0.0027, 50, now + 3 * 6000));
        assertTrue(resumed.getPriceTotal() > price);
        // One more step of about 0.3 km raises the distance by that amount.
        assertEquals(distance + 0.3, resumed.getDistanceTotal(), 0.01);
    }

    @Test
    public void finalizationFreezesTheRideUntilCancelledAndFinishStopsTheService() {
        TaximeterService service = Rides.startAndBind(TaximeterService.class).get();
        // A stored job with qru 202 gives the adapter a ride to connect to.
        Job job = Rides.storeJob("202", "2");
        TaximeterV2Adapter adapter = new TaximeterV2Adapter(Robolectric.buildActivity(Activity.class).setup().get(), job);
        adapter.connect(job, null);
        // Draining the main looper delivers the service connection before start() is called.
        shadowOf(Looper.getMainLooper()).idle();
        adapter.start();
        service.onNewLocationAvailable(Rides.location(-23.5, 50, now));
        service.onNewLocationAvailable(Rides.location(-23.4973, 50, now + 6000));

        // Saving the finalization freezes the price. A later location changes neither the
        // adapter's total nor the finalization.
        adapter.saveFinalization();
        double total = adapter.getFinalization().getTotalCost();
        assertEquals(adapter.getTotalPrice(), total, 0.001);
        assertTrue(adapter.isFinalizationCancelable());
        service.onNewLocationAvailable(Rides.location(-23.4946, 50, now + 12000));
        assertEquals(total, adapter.getTotalPrice(), 0.001);
        assertEquals(total, adapter.getFinalization().getTotalCost(), 0.001);

        // After clearing, the next location raises the total again.
        adapter.clearFinalization();
        service.onNewLocationAvailable(Rides.location(-23.4919, 50, now + 18000));
        assertTrue(adapter.getFinalization().getTotalCost() > total);

        adapter.finish();
        assertFalse(adapter.isFinalizationCancelable());
        // finish() ends cancelability and stops the service.
        assertEquals(TaximeterService.class.getName(), shadowOf(application).getNextStoppedService().getComponent().getClassName());
        service.onNewLocationAvailable(Rides.location(-23.4892, 50, now + 24000));
        assertEquals(4, service.getTaximeter().getLastSegments().size());
    }

    @Test
    public void serviceWithoutLocationsRestartsItself() {
        ServiceController<TaximeterService> controller = Rides.startAndBind(TaximeterService.class);
        // After 31 s without any location, the service stops itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertNotNull(shadowOf(application).getNextStoppedService());
        // Still bound, so not destroyed: the watchdog goes on and restarts again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertNotNull(shadowOf(application).getNextStoppedService());
        controller.destroy();
        // Destroying the still-bound controller is followed by a new start of the same service.
        assertEquals(TaximeterService.class.getName(), shadowOf(application).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void startingASessionDeletesWhatIsOlderThanFiveDays() {
        SQLiteTaximeterSessionRepository sessions = new SQLiteTaximeterSessionRepository();
        SQLiteTaximeterSegmentRepository segments = new SQLiteTaximeterSegmentRepository();
        // The cutoff is built from today's date with firstMoment and then moved five days back.
        Date cutoff = new DateBuilder(new Date()).firstMoment().plusDays(-5).build();
        // One session is dated a millisecond before the cutoff and one exactly at it. Each has one
        // segment.
        TaximeterSession old = session("old", new Date(cutoff.getTime() - 1), sessions);
        TaximeterSession kept = session("kept", cutoff, sessions);

        Rides.startAndBind(TaximeterService.class).get().startTaximeter("203");

        // Starting ride 203 deletes the old session and its segment, keeps the one at the cutoff
        // along with its segment, and creates a session for 203.
        assertNull(sessions.findByRideId("old"));
        assertTrue(segments.findLastOnesBySessionId(old.getId(), 5).isEmpty());
        assertNotNull(sessions.findByRideId("kept"));
        assertEquals(1, segments.findLastOnesBySessionId(kept.getId(), 5).size());
        assertNotNull(sessions.findByRideId("203"));
    }

    private TaximeterSession session(String rideId, Date date, SQLiteTaximeterSessionRepository sessions) {
        TaximeterSession session = new TaximeterSession();
        session.setRideId(rideId);
        session.setStatus("R");
        session.setServerDate(date);
        sessions.save(session);
        // Each session gets one segment, dated the same as the session, so segment purging follows
        // the same cutoff.
        new SQLiteTaximeterSegmentRepository().save(new TaximeterSegment(session, Rides.location(-23.5, 0, now), date, "1"));
        return session;
    }
}
