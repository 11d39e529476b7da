/*
 * DBFlow model with one row per location of a v2 taximeter session. The second constructor copies
 * the raw fix from an android Location, converts its speed to km/h and links the row to its
 * session by the session's id. The per-step distance, price, slow-speed mark and running totals
 * are filled in afterwards through the setters.
 */
package br.com.raldazo.taxifonedriver.taximeter.v2;

import android.location.Location;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.Date;

/**
 * One location of a taximeter session with the distance, price and totals calculated up to it.
 * Stored in the `TaximeterSegment` table (see TaximeterSegment_Table).
 */
public class TaximeterSegment extends BaseModel {

    /**
     * Speed factor from the location's m/s to km/h.
     */
    private static final float MS_TO_KMH = 3.6f;

    /**
     * Not set by either constructor. TaximeterSession.finishSegmentId refers to this value.
     */
    private Long id;
    /**
     * Copied from the session at construction, so the session needs its id before any segment is
     * made for it. A session without an id leaves this null.
     */
    private Long sessionId;
    /**
     * The date passed in by the caller, kept beside the device's own fix time.
     */
    private Date serverDate;
    /**
     * Kept as a String here, unlike the int flag in the v1 taximeter's job data.
     */
    private String flag;
    private String provider;
    /**
     * Wall-clock UTC milliseconds of the fix, which shift if the device clock is changed.
     * elapsedRealtimeNanos counts from boot and only moves forward, so intervals taken from it are
     * not affected by clock changes.
     */
    private long time;
    private long elapsedRealtimeNanos;
    private double latitude;
    private double longitude;
    private double altitude;
    /**
     * Stored in km/h after the constructor's conversion: a fix at 10 m/s is stored as 36.
     */
    private float speed;
    private float bearing;
    /**
     * Radius in metres of the fix's estimated accuracy, the same measure AccuracyLocationFilter
     * compares with its limit.
     */
    private float accuracy;
    /**
     * Covers this step only. distanceTotal, distanceFlag1Total and distanceFlag2Total are the
     * session's running totals up to this segment.
     */
    private float distance;
    private float distanceTotal;
    private float distanceFlag1Total;
    private float distanceFlag2Total;
    private boolean slowSpeed;
    /**
     * Price of this step alone. priceTotal is the session's running sum up to this segment.
     */
    private double price;
    private double priceTotal;
    private long stoppedTimeTotal;

    /**
     * No-argument constructor that DBFlow uses to create the rows it loads before filling in their
     * fields.
     */
    public TaximeterSegment() {
    }

    /**
     * A segment of the session at the location, with the location's speed in km/h. Distances,
     * prices and totals are left for the taximeter to calculate.
     */
    public TaximeterSegment(TaximeterSession session, Location location, Date serverDate, String flag) {
        this.sessionId = session.getId();
        this.serverDate = serverDate;
        this.flag = flag;
        this.provider = location.getProvider();
        this.time = location.getTime();
        this.elapsedRealtimeNanos = location.getElapsedRealtimeNanos();
        this.latitude = location.getLatitude();
        this.longitude = location.getLongitude();
        this.altitude = location.getAltitude();
        this.speed = location.getSpeed() * MS_TO_KMH;
        this.bearing = location.getBearing();
        this.accuracy = location.getAccuracy();
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getSessionId() {
        return sessionId;
    }

    public void setSessionId(Long sessionId) {
        this.sessionId = sessionId;
    }

    public Date getServerDate() {
        return serverDate;
    }

    public void setServerDate(Date serverDate) {
        this.serverDate = serverDate;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getElapsedRealtimeNanos() {
        return elapsedRealtimeNanos;
    }

    public void setElapsedRealtimeNanos(long elapsedRealtimeNanos) {
        this.elapsedRealtimeNanos = elapsedRealtimeNanos;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getBearing() {
        return bearing;
    }

    public void setBearing(float bearing) {
        this.bearing = bearing;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public float getDistanceTotal() {
        return distanceTotal;
    }

    public void setDistanceTotal(float distanceTotal) {
        this.distanceTotal = distanceTotal;
    }

    public float getDistanceFlag1Total() {
        return distanceFlag1Total;
    }

    public void setDistanceFlag1Total(float distanceFlag1Total) {
        this.distanceFlag1Total = distanceFlag1Total;
    }

    public float getDistanceFlag2Total() {
        return distanceFlag2Total;
    }

    public void setDistanceFlag2Total(float distanceFlag2Total) {
        this.distanceFlag2Total = distanceFlag2Total;
    }

    public boolean isSlowSpeed() {
        return slowSpeed;
    }

    public void setSlowSpeed(boolean slowSpeed) {
        this.slowSpeed = slowSpeed;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getPriceTotal() {
        return priceTotal;
    }

    public void setPriceTotal(double priceTotal) {
        this.priceTotal = priceTotal;
    }

    public long getStoppedTimeTotal() {
        return stoppedTimeTotal;
    }

    public void setStoppedTimeTotal(long stoppedTimeTotal) {
        this.stoppedTimeTotal = stoppedTimeTotal;
    }
}
