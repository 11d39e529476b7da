/*
 * Robolectric tests that drive JobActivity through a whole ride with each of the two taximeter
 * services, and open it for a QRU that is not stored. ride stores a job and starts it. It then
 * feeds three simulated GPS fixes, checking each time that the displayed price rises. Finally it
 * confirms the finish dialog and checks the stored Job, the Preferences singleton and the
 * activity's state. Each ride test starts and binds its service before the activity is built, so
 * the activity's binding receives that service's binder.
 */
package br.com.raldazo.taxifonedriver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import br.com.raldazo.taxifonedriver.R;
import br.com.raldazo.taxifonedriver.Rides;
import br.com.raldazo.taxifonedriver.entity.Job;
import br.com.raldazo.taxifonedriver.entity.Job_Table;
import br.com.raldazo.taxifonedriver.service.Preferences;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JobActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Fine location is granted before every test, since rides are fed through the LocationManager.
     */
    @Before
    public void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Test
    public void v1RideIsMeteredAndFinished() {
        Rides.startAndBind(br.com.raldazo.taxifonedriver.androidservice.TaximeterService.class);
        ride("101", "1");
    }

    @Test
    public void v2RideIsMeteredAndFinished() {
        Rides.startAndBind(br.com.raldazo.taxifonedriver.taximeter.v2.TaximeterService.class);
        ride("102", "2");
    }

    @Test
    public void unknownJobClosesTheScreen() {
        // No job with QRU "404" is stored by this test.
        JobActivity activity = Robolectric.buildActivity(JobActivity.class, JobActivity.intent("404", context)).setup().get();
        assertEquals(context.getString(R.string.job_not_found), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    private void ride(String qru, String taximeterVersion) {
        Rides.storeJob(qru, taximeterVersion);
        JobActivity activity = Robolectric.buildActivity(JobActivity.class, JobActivity.intent(qru, context)).setup().get();
        // Runs the work that setup posted to the main looper before the start button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.startButton).performClick();
        assertEquals(qru, Preferences.getInstance().getCurrentJobQru());

        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Fixes are stamped from the wall clock, 6000 ms apart.
        long time = System.currentTimeMillis();
        double price = 0;
        for (int i = 0; i < 3; i++) {
            // The latitude steps by 0.0027 degrees (about 300 m) per fix: -23.5, -23.4973,
            // -23.4946, about 600 m in all.
            shadowOf(locationManager).simulateLocation(Rides.location(-23.5 + i * 0.0027, 50, time + i * 6000));
            shadowOf(Looper.getMainLooper()).idle();
            double shown = shownPrice(activity);
            // The check is strict at every step, including the first fix against the starting 0.
            assertTrue("price rises at each location", shown > price);
            price = shown;
        }

        activity.findViewById(R.id.finishButton).performClick();
        // The finish dialog's message is read before OK is clicked.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Job job = SQLite.select().from(Job.class).where(Job_Table.qru.eq(qru)).querySingle();
        // The stored total must match the last price shown on screen, within 0.001.
        assertEquals(price, job.getTotalPrice(), 0.001);
        assertEquals(context.getString(R.string.finish_job_total, job.getTotalPrice()), message);
        // Two 300 m steps give about 0.6 km, which exceeds 0.5.
        assertTrue(job.getKmTotal() > 0.5);
        assertEquals("Encerrada", job.getStatus());
        assertEquals(null, Preferences.getInstance().getCurrentJobQru());
        assertTrue(activity.isFinishing());
    }

    private double shownPrice(JobActivity activity) {
        String text = ((TextView) activity.findViewById(R.id.priceTextView)).getText().toString();
        // Strips everything except digits, commas and points, then turns a comma into a point; for
        // example, "R$ 12,30" becomes 12.30.
        return Double.parseDouble(text.replaceAll("[^0-9,.]", "").replace(',', '.'));
    }
}
