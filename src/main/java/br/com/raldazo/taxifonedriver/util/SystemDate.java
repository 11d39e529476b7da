package br.com.raldazo.taxifonedriver.util;

import java.util.Date;

/**
 * Source of the current date, so that the taximeter's clock can be replaced.
 */
public interface SystemDate {

    Date getDate();

}
