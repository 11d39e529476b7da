/*
 * Running totals of one job, serialized with Gson by the v1 Taximeter into SharedPreferences and
 * into its log entries. The field names are the JSON keys, so renaming a field makes a stored job
 * read back with that value at its default.
 */
package br.com.raldazo.taxifonedriver.taximeter;

/**
 * What the taximeter reports of a ride: distances in km, speed in km/h, stopped time in
 * milliseconds and cost in reais.
 */
public class TaximeterJobData {

    /**
     * The ride's qru. A stored job is resumed only when this matches the qru a new Taximeter is
     * given.
     */
    private String jobId;
    private String currentStatus;
    private int currentFlag;
    private float currentSpeed;
    /**
     * Grows by every step's distance, slow steps included, while the flag totals grow only at or
     * above the slow speed, so it can exceed their sum. Each total is rounded to 2 decimals after
     * every addition.
     */
    private float totalDistance;
    private float totalDistanceFlag1;
    private float totalDistanceFlag2;
    private long totalStoppedTime;
    private double totalCost;

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getCurrentStatus() {
        return currentStatus;
    }

    public void setCurrentStatus(String currentStatus) {
        this.currentStatus = currentStatus;
    }

    public int getCurrentFlag() {
        return currentFlag;
    }

    public void setCurrentFlag(int currentFlag) {
        this.currentFlag = currentFlag;
    }

    public void setCurrentSpeed(float currentSpeed) {
        this.currentSpeed = currentSpeed;
    }

    public float getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(float totalDistance) {
        this.totalDistance = totalDistance;
    }

    public float getTotalDistanceFlag1() {
        return totalDistanceFlag1;
    }

    public void setTotalDistanceFlag1(float totalDistanceFlag1) {
        this.totalDistanceFlag1 = totalDistanceFlag1;
    }

    public float getTotalDistanceFlag2() {
        return totalDistanceFlag2;
    }

    public void setTotalDistanceFlag2(float totalDistanceFlag2) {
        this.totalDistanceFlag2 = totalDistanceFlag2;
    }

    public long getTotalStoppedTime() {
        return totalStoppedTime;
    }

    public void setTotalStoppedTime(long totalStoppedTime) {
        this.totalStoppedTime = totalStoppedTime;
    }

    public double getTotalCost() {
        return totalCost;
    }

    public void setTotalCost(double totalCost) {
        this.totalCost = totalCost;
    }
}
