package br.com.raldazo.taxifonedriver.taximeter.v1;

import br.com.raldazo.taxifonedriver.taximeter.TaximeterJobData;

import com.google.android.gms.common.ConnectionResult;

/**
 * What the v1 TaximeterService tells its client.
 */
public interface TaximeterListener {

    void onTaximeterUpdate(TaximeterJobData taximeterJobData);

    /**
     * No location can be had, so the job cannot be metered.
     */
    void failOnStart(ConnectionResult reason);

    /**
     * The first location of the job has come.
     */
    void readyToStart();

}
