package br.com.raldazo.taxifonedriver.util;

import java.util.Date;

/**
 * The date the rides are recorded with. No offset from the server's clock is known here, so it
 * is the device's clock.
 */
public class ServerSystemDate implements SystemDate {

    @Override
    public Date getDate() {
        return new Date();
    }
}
