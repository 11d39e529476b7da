/*
 * DBFlow model of one taximeter run for a ride. It holds its own copy of each fare and flag hour,
 * so the run keeps the values it started with even if the config changes later. Its segments point
 * back to it through TaximeterSegment.sessionId, and it points to the segment it was finalized at
 * through finishSegmentId.
 */
package br.com.raldazo.taxifonedriver.taximeter.v2;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.Date;

/**
 * A taximeter run for one ride: the fares and flag hours copied from the config when it started,
 * its status ("R" running, "F" finished) and the segment it was finalized at. Stored in the
 * `TaximeterSession` table (see TaximeterSession_Table).
 */
public class TaximeterSession extends BaseModel {

    /**
     * Segments copy this id when they are built, so it must be set before the first segment is
     * made.
     */
    private Long id;
    private String rideId;
    private Date serverDate;
    private String status;
    /**
     * These nine fare and hour fields match TaximeterConfig's field for field, in name and type. A
     * fare added to the config needs a matching field here for a session to keep it.
     */
    private double costOnStart;
    private double costSlowSpeed;
    private double costPerKmFlag1;
    private double costPerKmFlag2;
    private double slowSpeedKm;
    private int flag1StartTime;
    private int flag1EndTime;
    /**
     * Null Saturday hours stay null, as in TaximeterConfig. In the v1 taximeter a null here stands
     * for 6 and 20.
     */
    private Integer flag1StartTimeSat;
    private Integer flag1EndTimeSat;
    /**
     * Id of the TaximeterSegment row the run was finalized at. It stays null until
     * setFinishSegmentId is called.
     */
    private Long finishSegmentId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getRideId() {
        return rideId;
    }

    public void setRideId(String rideId) {
        this.rideId = rideId;
    }

    public Date getServerDate() {
        return serverDate;
    }

    public void setServerDate(Date serverDate) {
        this.serverDate = serverDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public double getCostOnStart() {
        return costOnStart;
    }

    public void setCostOnStart(double costOnStart) {
        this.costOnStart = costOnStart;
    }

    public double getCostSlowSpeed() {
        return costSlowSpeed;
    }

    public void setCostSlowSpeed(double costSlowSpeed) {
        this.costSlowSpeed = costSlowSpeed;
    }

    public double getCostPerKmFlag1() {
        return costPerKmFlag1;
    }

    public void setCostPerKmFlag1(double costPerKmFlag1) {
        this.costPerKmFlag1 = costPerKmFlag1;
    }

    public double getCostPerKmFlag2() {
        return costPerKmFlag2;
    }

    public void setCostPerKmFlag2(double costPerKmFlag2) {
        this.costPerKmFlag2 = costPerKmFlag2;
    }

    public double getSlowSpeedKm() {
        return slowSpeedKm;
    }

    public void setSlowSpeedKm(double slowSpeedKm) {
        this.slowSpeedKm = slowSpeedKm;
    }

    public int getFlag1StartTime() {
        return flag1StartTime;
    }

    public void setFlag1StartTime(int flag1StartTime) {
        this.flag1StartTime = flag1StartTime;
    }

    public int getFlag1EndTime() {
        return flag1EndTime;
    }

    public void setFlag1EndTime(int flag1EndTime) {
        this.flag1EndTime = flag1EndTime;
    }

    public Integer getFlag1StartTimeSat() {
        return flag1StartTimeSat;
    }

    public void setFlag1StartTimeSat(Integer flag1StartTimeSat) {
        this.flag1StartTimeSat = flag1StartTimeSat;
    }

    public Integer getFlag1EndTimeSat() {
        return flag1EndTimeSat;
    }

    public void setFlag1EndTimeSat(Integer flag1EndTimeSat) {
        this.flag1EndTimeSat = flag1EndTimeSat;
    }

    public Long getFinishSegmentId() {
        return finishSegmentId;
    }

    public void setFinishSegmentId(Long finishSegmentId) {
        this.finishSegmentId = finishSegmentId;
    }
}
