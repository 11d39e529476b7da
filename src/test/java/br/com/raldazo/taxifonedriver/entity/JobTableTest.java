/*
 * Checks that a Job survives insert, read, update and delete in its DBFlow table, looked up by
 * qru, and that status and createdAt reject nulls. The job helper fills every declared field by
 * reflection with a distinct value. assertSameColumns then compares each field of the stored and
 * the reloaded copy.
 */
package br.com.raldazo.taxifonedriver.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteConstraintException;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class JobTableTest {

    /** A job with a distinct value in every one of its 68 columns. */
    private static Job job(String qru, Boolean ccAtive) throws Exception {
        Job job = new Job();
        int i = 1;
        for (Field f : Job.class.getDeclaredFields()) {
            f.setAccessible(true);
            Class<?> t = f.getType();
            // The value depends on the field type and the counter i. For example, a String becomes
            // qru-name, a Double at i = 3 becomes 3.25, an Integer becomes i, a boolean flips with
            // i, and a Date becomes i seconds. Any other type is set to null.
            f.set(job, t == String.class ? qru + "-" + f.getName() : t == Double.class ? i + 0.25
                    : t == Integer.class ? i : t == boolean.class ? i % 2 == 0 : t == Date.class ? new Date(1000L * i) : null);
            i++;
        }
        // Set after the loop so that qru and ccAtive override the values given by reflection.
        job.setQru(qru);
        job.setCcAtive(ccAtive);
        return job;
    }

    private static Job load(String qru) {
        // Returns the single row with this qru, or null if there is none.
        return SQLite.select().from(Job.class).where(Job_Table.qru.eq(qru)).querySingle();
    }

    private static void assertSameColumns(Job expected, Job actual) throws Exception {
        for (Field f : Job.class.getDeclaredFields()) {
            f.setAccessible(true);
            assertEquals(f.getName(), f.get(expected), f.get(actual));
        }
    }

    @Test
    public void jobIsStoredReadUpdatedAndDeletedByQru() throws Exception {
        // Three jobs cover ccAtive as true, false and null. The nulled fields on plain show that
        // nullable columns reload as null.
        Job running = job("A1", true), offered = job("B2", false), plain = job("C3", null);
        plain.setRating(null);
        plain.setKmStart(null);
        plain.setFinishedAt(null);
        for (Job job : new Job[]{running, offered, plain}) {
            job.insert();
            assertSameColumns(job, load(job.getQru()));
        }

        running.setStatus("Finalizada");
        running.setKmFinish(1234.5);
        running.setFinishedAt(new Date(5_000_000L));
        // The update must report success, and the reloaded row must match. The untouched offered
        // row stays as it was.
        assertTrue(running.update());
        assertSameColumns(running, load("A1"));
        assertSameColumns(offered, load("B2"));

        assertTrue(offered.delete());
        assertFalse(offered.exists());
        assertTrue(running.exists());
        // Only the deleted row is gone, so two of the three remain.
        assertEquals(2, SQLite.select().from(Job.class).queryList().size());

        Job noStatus = job("D4", null);
        noStatus.setStatus(null);
        // A null status or createdAt breaks a NOT NULL constraint, on insert as well as on update.
        assertThrows(SQLiteConstraintException.class, noStatus::insert);
        Job noCreatedAt = job("E5", null);
        noCreatedAt.setCreatedAt(null);
        assertThrows(SQLiteConstraintException.class, noCreatedAt::insert);
        running.setStatus(null);
        assertThrows(SQLiteConstraintException.class, running::update);
    }
}
