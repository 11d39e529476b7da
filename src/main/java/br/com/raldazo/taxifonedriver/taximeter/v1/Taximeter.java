package br.com.raldazo.taxifonedriver.taximeter.v1;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import br.com.raldazo.taxifonedriver.taximeter.TaximeterConfig;
import br.com.raldazo.taxifonedriver.taximeter.TaximeterJobData;
import br.com.raldazo.taxifonedriver.taximeter.TaximeterLogRepository;
import br.com.raldazo.taxifonedriver.util.MathUtil;

import com.google.gson.Gson;

import java.util.Calendar;
import java.util.Date;

/**
 * The first taximeter. It prices one job from the locations it is given: the start cost on the
 * first, then the price per km of the flag by the hour, or the price per hour below the slow
 * speed. The job's data is kept in the app's SharedPreferences after each update, where the
 * static calls read the current price and the snapshot taken to finish the job.
 */
public class Taximeter {

    private static final String PREFERENCES = "taximeter_v1";
    private static final String KEY_JOB_DATA = "jobData";
    private static final String KEY_SNAPSHOT = "snapshot";
    private static final String KEY_SNAPSHOT_CANCELABLE = "snapshotCancelable";
    private static final Gson GSON = new Gson();

    private final Context context;
    private final TaximeterConfig config;
    private final TaximeterJobData jobData;
    private Location lastLocation;

    public Taximeter(Context context, String qru, TaximeterConfig config) {
        this.context = context;
        this.config = config;
        TaximeterJobData storedJobData = read(context, KEY_JOB_DATA);
        // The same job started again, as after a restart, goes on from its stored totals.
        if (storedJobData != null && qru.equals(storedJobData.getJobId())) {
            jobData = storedJobData;
            TaximeterLogRepository.addLog(TaximeterLog.resume(jobData));
        } else {
            jobData = new TaximeterJobData();
            jobData.setJobId(qru);
            jobData.setCurrentStatus("Em progresso");
            save();
            TaximeterLogRepository.addLog(TaximeterLog.start(jobData));
        }
    }

    /**
     * Prices the way from the last location to this one and returns the job's data.
     */
    public TaximeterJobData addLocation(Location location) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(location.getTime()));
        int flag = getFlag(calendar);
        float speed = location.getSpeed() * 3.6f;
        if (lastLocation == null) {
            // A resumed job has been charged its start cost already.
            if (jobData.getTotalCost() == 0)
                jobData.setTotalCost(config.getCostOnStart());
        } else {
            float distance = location.distanceTo(lastLocation) / 1000;
            double price = 0;
            if (speed < config.getSlowSpeedKm()) {
                long time = location.getTime() - lastLocation.getTime();
                if (time > 0) {
                    jobData.setTotalStoppedTime(jobData.getTotalStoppedTime() + time);
                    price = (config.getCostSlowSpeed() / 60.0) * (time / 60000f);
                }
            } else if (flag == 1) {
                jobData.setTotalDistanceFlag1(MathUtil.round(jobData.getTotalDistanceFlag1() + distance, 2));
                price = distance * config.getCostPerKmFlag1();
            } else {
                jobData.setTotalDistanceFlag2(MathUtil.round(jobData.getTotalDistanceFlag2() + distance, 2));
                price = distance * config.getCostPerKmFlag2();
            }
            jobData.setTotalDistance(MathUtil.round(jobData.getTotalDistance() + distance, 2));
            jobData.setTotalCost(MathUtil.round(jobData.getTotalCost() + MathUtil.round(price, 2), 2));
        }
        jobData.setCurrentFlag(flag);
        jobData.setCurrentSpeed(speed);
        lastLocation = location;
        save();
        TaximeterLogRepository.addLog(TaximeterLog.update(location, jobData));
        return jobData;
    }

    /**
     * Flag 2 on Sundays and out of the flag 1 hours; Saturdays have their own hours, 6 to 20 when
     * none are set, and both at 0 make the whole day flag 2.
     */
    private int getFlag(Calendar calendar) {
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        if (day == Calendar.SUNDAY)
            return 2;
        int start = config.getFlag1StartTime();
        int end = config.getFlag1EndTime();
        if (day == Calendar.SATURDAY) {
            start = config.getFlag1StartTimeSat() != null ? config.getFlag1StartTimeSat() : 6;
            end = config.getFlag1EndTimeSat() != null ? config.getFlag1EndTimeSat() : 20;
        }
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        return hour >= start && hour < end ? 1 : 2;
    }

    public void complete() {
        jobData.setCurrentStatus("Encerrada");
        save();
        TaximeterLogRepository.addLog(TaximeterLog.complete(jobData));
    }

    public String getQru() {
        return jobData.getJobId();
    }

    public double getCurrentCost() {
        return jobData.getTotalCost();
    }

    public double getCurrentDistance() {
        return jobData.getTotalDistance();
    }

    private void save() {
        preferences(context).edit().putString(KEY_JOB_DATA, GSON.toJson(jobData)).apply();
    }

    /**
     * The price of the last job metered, kept after its taximeter is gone.
     */
    public static double getCurrentTaximeterPrice(Context context) {
        TaximeterJobData jobData = read(context, KEY_JOB_DATA);
        return jobData == null ? 0 : jobData.getTotalCost();
    }

    /**
     * Keeps the job's data as it is now, to finish the job with; it can be cancelled until
     * setSnapshotCancelable(false, ...).
     */
    public static void saveSnapshot(Context context) {
        SharedPreferences preferences = preferences(context);
        preferences.edit()
                .putString(KEY_SNAPSHOT, preferences.getString(KEY_JOB_DATA, null))
                .putBoolean(KEY_SNAPSHOT_CANCELABLE, true)
                .apply();
    }

    /**
     * The saved snapshot, or null.
     */
    public static TaximeterJobData getSnapshot(Context context) {
        return read(context, KEY_SNAPSHOT);
    }

    public static boolean isSnapshotCancelable(Context context) {
        return preferences(context).getBoolean(KEY_SNAPSHOT_CANCELABLE, false);
    }

    public static void setSnapshotCancelable(boolean cancelable, Context context) {
        preferences(context).edit().putBoolean(KEY_SNAPSHOT_CANCELABLE, cancelable).apply();
    }

    public static void clearSnapshot(Context context) {
        preferences(context).edit().remove(KEY_SNAPSHOT).remove(KEY_SNAPSHOT_CANCELABLE).apply();
    }

    private static TaximeterJobData read(Context context, String key) {
        return GSON.fromJson(preferences(context).getString(key, null), TaximeterJobData.class);
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
