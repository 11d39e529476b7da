package br.com.raldazo.taxifonedriver.taximeter.v1;

import android.location.Location;

import br.com.raldazo.taxifonedriver.taximeter.TaximeterJobData;

import com.google.gson.Gson;

/**
 * One entry of the taximeter's log: what happened to which ride, with the ride's data at that
 * moment and, for an update, the location that caused it.
 */
public class TaximeterLog {

    private static final Gson GSON = new Gson();

    private final String event;
    private final String rideId;
    private final String details;

    private TaximeterLog(String event, String rideId, String details) {
        this.event = event;
        this.rideId = rideId;
        this.details = details;
    }

    public static TaximeterLog start(TaximeterJobData jobData) {
        return new TaximeterLog("start", jobData.getJobId(), GSON.toJson(jobData));
    }

    public static TaximeterLog resume(TaximeterJobData jobData) {
        return new TaximeterLog("resume", jobData.getJobId(), GSON.toJson(jobData));
    }

    public static TaximeterLog update(Location location, TaximeterJobData jobData) {
        return new TaximeterLog("update", jobData.getJobId(), location.getLatitude() + "," + location.getLongitude() + " " + GSON.toJson(jobData));
    }

    public static TaximeterLog complete(TaximeterJobData jobData) {
        return new TaximeterLog("complete", jobData.getJobId(), GSON.toJson(jobData));
    }

    /**
     * The service started with a stored session but no current ride, so nothing was resumed.
     */
    public static TaximeterLog startIgnored(String rideId) {
        return new TaximeterLog("start-ignored", rideId, "");
    }

    @Override
    public String toString() {
        return event + " [" + rideId + "] " + details;
    }
}
