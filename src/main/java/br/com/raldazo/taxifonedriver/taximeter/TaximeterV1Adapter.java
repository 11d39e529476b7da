/*
 * Adapts the first-generation taximeter, which runs inside a separately started and bound Android
 * service, to the common adapter contract. connect binds the service and, when the binding
 * callback arrives, stores the service, forwards its readings to the registered update callback,
 * shows the current cost on the activity and resumes metering for a job already under way. start,
 * finish and getTotalDistance call the bound service, so they need a completed connect. Price,
 * snapshot and config calls go through static Taximeter methods or Preferences instead and do not.
 * disconnect detaches the listener and unbinds, while the service keeps running until finish stops
 * it.
 */
package br.com.raldazo.taxifonedriver.taximeter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import br.com.raldazo.taxifonedriver.activity.JobActivity;
import br.com.raldazo.taxifonedriver.androidservice.TaximeterService;
import br.com.raldazo.taxifonedriver.entity.Job;
import br.com.raldazo.taxifonedriver.service.Preferences;
import br.com.raldazo.taxifonedriver.taximeter.v1.Taximeter;
import br.com.raldazo.taxifonedriver.taximeter.v1.TaximeterListener;

import com.google.android.gms.common.ConnectionResult;

public class TaximeterV1Adapter implements TaximeterAdapter {

    private JobActivity activity;
    private Job job;
    private TaximeterService taximeterService;
    private boolean isTaximeterServiceBound;
    /**
     * Created anew by each connect and set to null by disconnect, which checks it before
     * unbinding.
     */
    private ServiceConnection taximeterServiceConnection;
    private OnTaximeterUpdate onTaximeterUpdate;

    public TaximeterV1Adapter(JobActivity activity, Job job) {
        this.activity = activity;
        this.job = job;
    }

    @Override
    public void connect(Job job, Runnable onConnected) {
        // Replaces the job given to the constructor, so start uses this job's qru.
        this.job = job;

        taximeterServiceConnection = new ServiceConnection() {

            @Override
            public void onServiceConnected(ComponentName className, IBinder service) {
                TaximeterService.LocalBinder binder = (TaximeterService.LocalBinder)service;
                taximeterService = binder.getService();
                isTaximeterServiceBound = true;

                taximeterService.setExternalTaximeterListener(new TaximeterListener() {
                    @Override
                    public void onTaximeterUpdate(TaximeterJobData taximeterJobData) {
                        // The callback field is read on every update, so setOnTaximeterUpdate
                        // works whether it is called before or after connect.
                        if (onTaximeterUpdate != null) {
                            onTaximeterUpdate.onTaximeterUpdate(taximeterJobData);
                        }
                    }

                    @Override
                    public void failOnStart(ConnectionResult reason) {

                    }

                    @Override
                    public void readyToStart() {

                    }
                });

                Taximeter taximeter = taximeterService.getTaximeter();
                // The service may have no taximeter yet, and in that case the activity shows a
                // price of 0.
                double currentCost = taximeter == null ? 0 : taximeter.getCurrentCost();
                activity.updateTaximeterPrice(currentCost);

                // A job whose status is already "Iniciada" resumes metering as soon as the service
                // is bound, with no separate start call.
                if (job.getStatus().equals("Iniciada")) {
                    start();
                }

                // Runs last, after taximeterService is set, so code in it may call the
                // service-backed methods.
                if (onConnected != null)
                    onConnected.run();
            }

            @Override
            public void onServiceDisconnected(ComponentName arg0) {
                isTaximeterServiceBound = false;
            }

        };

        Intent intent = new Intent(activity, TaximeterService.class);
        // A started service is not destroyed by unbinding alone, so the meter keeps running after
        // disconnect until finish stops it.
        activity.startService(intent);
        activity.bindService(intent, taximeterServiceConnection, Context.BIND_AUTO_CREATE);
    }
     @Override
    public boolean isConnected() {
        return isTaximeterServiceBound;
    }

    @Override
    public void disconnect() {
        // The guard prevents unbinding a connection that is not bound, which Android rejects. A bind
        // still pending is unbound too, so its late callback never runs.
        if(taximeterServiceConnection != null) {
            activity.unbindService(taximeterServiceConnection);
            taximeterServiceConnection = null;
            isTaximeterServiceBound = false;
            if (taximeterService != null)
                taximeterService.setExternalTaximeterListener(null);
        }
    }

    @Override
    public void start() {
        // The config is read from Preferences at start time, so settings changed before a job
        // starts apply to that job.
        TaximeterConfig config = Preferences.getInstance().getTaximeterConfig();
        taximeterService.startJob(job.getQru(), config);
    }

    @Override
    public void finish() {
        taximeterService.completeJob();
        // The service was both started and bound, so Android ends it only after this stop and the
        // unbinding in disconnect have both happened.
        activity.stopService(new Intent(activity, TaximeterService.class));

        // Once finished, the saved snapshot is marked as no longer cancelable, which
        // isFinalizationCancelable then reports.
        Taximeter.setSnapshotCancelable(false, activity);
    }

    @Override
    public double getTotalPrice() {
        // Read through the activity context rather than the service, so it does not need a bound
        // service.
        return Taximeter.getCurrentTaximeterPrice(activity);
    }

    @Override
    public double getTotalDistance() {
        // Unlike the price, the distance comes from the live taximeter and needs the bound
        // service.
        return taximeterService.getTaximeter().getCurrentDistance();
    }

    @Override
    public void saveFinalization() {
        Taximeter.saveSnapshot(activity);
    }

    @Override
    public TaximeterJobData getFinalization() {
        return Taximeter.getSnapshot(activity);
    }

    @Override
    public boolean isFinalizationCancelable() {
        return Taximeter.isSnapshotCancelable(activity);
    }

    @Override
    public void clearFinalization() {
        Taximeter.clearSnapshot(activity);
    }

    @Override
    public void clear() {

    }

    @Override
    public void setOnTaximeterUpdate(OnTaximeterUpdate onTaximeterUpdate) {
        this.onTaximeterUpdate = onTaximeterUpdate;
    }

    @Override
    public TaximeterConfig getTaximeterConfig() {
        return Preferences.getInstance().getTaximeterConfig();
    }
}
