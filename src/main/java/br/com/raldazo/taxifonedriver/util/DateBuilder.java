package br.com.raldazo.taxifonedriver.util;

import java.util.Calendar;
import java.util.Date;

/**
 * Builds a date from another one, in the default time zone.
 */
public class DateBuilder {

    private final Calendar calendar = Calendar.getInstance();

    public DateBuilder(Date date) {
        calendar.setTime(date);
    }

    /**
     * Midnight of the same day.
     */
    public DateBuilder firstMoment() {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return this;
    }

    public DateBuilder plusDays(int days) {
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return this;
    }

    public Date build() {
        return calendar.getTime();
    }
}
