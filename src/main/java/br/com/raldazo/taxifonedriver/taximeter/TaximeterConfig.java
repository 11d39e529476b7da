/*
 * Plain holder for the taximeter's fares and flag 1 hours. Preferences.getTaximeterConfig fills
 * it, and the v1 Taximeter reads it while it prices a job. TaximeterSession has fields of the same
 * names and types.
 */
package br.com.raldazo.taxifonedriver.taximeter;

/**
 * Fares and flag 1 hours of the taximeter. Costs are in reais: costSlowSpeed per hour below
 * slowSpeedKm (km/h), costPerKmFlag1 and costPerKmFlag2 per km. Hours go from 0 to 23; the
 * Saturday hours may be null, and the taximeter then uses its own defaults.
 */
public class TaximeterConfig {

    /**
     * Charged once, when the first location of a job arrives and the job's total is still 0.
     */
    private double costOnStart;
    /**
     * The v1 taximeter charges costSlowSpeed / 60 for each minute of the gap between two
     * locations. At 30 per hour, a 2-minute gap costs 0.5 × 2 = 1.00.
     */
    private double costSlowSpeed;
    private double costPerKmFlag1;
    private double costPerKmFlag2;
    private double slowSpeedKm;
    /**
     * The start hour is inclusive and the end hour exclusive. With 6 and 20, a fix at 06:00 is
     * flag 1 and one at 20:00 is flag 2. Equal values leave no flag 1 hour at all.
     */
    private int flag1StartTime;
    private int flag1EndTime;
    private Integer flag1StartTimeSat;
    private Integer flag1EndTimeSat;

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
}
