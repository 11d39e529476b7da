/*
 * Defines the contract the job screen uses to drive a taximeter: bind to it, start and finish a
 * ride, read price and distance, and keep or drop a saved finalization result.
 */
package br.com.raldazo.taxifonedriver.taximeter;

import br.com.raldazo.taxifonedriver.entity.Job;

public interface TaximeterAdapter {

    void connect(Job job, Runnable onConnected);
    boolean isConnected();
    void disconnect();
    void start();
    void finish();
    double getTotalPrice();
    double getTotalDistance();
    void saveFinalization();
    TaximeterJobData getFinalization();
    boolean isFinalizationCancelable();
    void clearFinalization();
    void clear();
    void setOnTaximeterUpdate(OnTaximeterUpdate onTaximeterUpdate);
    TaximeterConfig getTaximeterConfig();

    @FunctionalInterface
    interface OnTaximeterUpdate {
        /**
         * Implementations call this with each new reading once it is registered through
         * setOnTaximeterUpdate.
         */
        void onTaximeterUpdate(TaximeterJobData taximeterJobData);
    }

}
