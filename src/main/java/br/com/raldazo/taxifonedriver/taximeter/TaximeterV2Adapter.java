/*
 * Adapts the second-generation taximeter, whose service owns a Taximeter object that records the
 * ride as segments, to the common adapter contract. connect starts and binds the service. On
 * binding it hooks a segment listener that logs each segment, converts it to job data and passes
 * it to the update callback, then resumes metering when the job is already under way. Every method
 * from start onward except setOnTaximeterUpdate works through taximeterService, so each needs a
 * completed connect. Price, distance, config and finalization state all live on the service's
 * taximeter rather than in preferences.
 */
package br.com.raldazo.taxifonedriver.taximeter;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import br.com.raldazo.taxifonedriver.entity.Job;
import br.com.raldazo.taxifonedriver.taximeter.v2.Taximeter;
import br.com.raldazo.taxifonedriver.taximeter.v2.TaximeterSegment;
import br.com.raldazo.taxifonedriver.taximeter.v2.TaximeterService;

import com.google.gson.Gson;

public class TaximeterV2Adapter implements TaximeterAdapter {

    private Activity activity;
    private Job job;
    private TaximeterService taximeterService;
    private OnTaximeterUpdate onTaximeterUpdate;
    private boolean isTaximeterServiceBound;
    private ServiceConnection taximeterServiceConnection;

    public TaximeterV2Adapter(Activity activity, Job job) {
        this.activity = activity;
        this.job = job;
    }

    @Override
    public void connect(Job job, Runnable onConnected) {
        this.job = job;
        taximeterServiceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName className, IBinder service) {
                TaximeterService.LocalBinder binder = (TaximeterService.LocalBinder)service;
                taximeterService = binder.getService();
                isTaximeterServiceBound = true;

                Taximeter taximeter = taximeterService.getTaximeter();
                // The lambda reads the onTaximeterUpdate field each time a segment arrives, so a
                // callback set after connect still gets updates.
                taximeter.setOnAddSegmentListener(taximeterSegment -> {
                    Log.d("taximeter-adapter", "segmento: " + new Gson().toJson(taximeterSegment) );
                    if (onTaximeterUpdate != null) {
                        onTaximeterUpdate.onTaximeterUpdate(taximeter.segmentToJobData(taximeterSegment));
                    }
                });
                taximeter.fireLastSegment();

                // A job already in status "Iniciada" restarts metering as soon as the service is
                // bound.
                if (job.getStatus().equals("Iniciada")) {
                    start();
                }

                if (onConnected != null)
                    onConnected.run();
            }


            @Override
            public void onServiceDisconnected(ComponentName arg0) {
                isTaximeterServiceBound = false;
            }
        };

        Intent intent = new Intent(activity, TaximeterService.class);
        activity.startService(intent); // Iniciar o serviço para que ainda execute em background
        activity.bindService(intent, taximeterServiceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public boolean isConnected() {
        return isTaximeterServiceBound;
    }

    @Override
    public void disconnect() {
        if(taximeterServiceConnection != null) {
            activity.unbindService(taximeterServiceConnection);
            taximeterServiceConnection = null;
            isTaximeterServiceBound = false;
            // The service outlives this screen, so its taximeter must not keep calling back here.
            if (taximeterService != null)
                taximeterService.getTaximeter().setOnAddSegmentListener(null);
        }
    }

    @Override
    public void start() {
        // Unlike the first adapter, no config is passed here; getTaximeterConfig reads it back
        // from the service's taximeter.
        taximeterService.startTaximeter(job.getQru());
    }

    @Override
    public void finish() {
        taximeterService.getTaximeter().finishSession();
        // The service was also bound, so Android keeps it alive until disconnect unbinds as well.
        activity.stopService(new Intent(activity, TaximeterService.class));
    }

    @Override
    public double getTotalPrice() {
        return taximeterService.getTaximeter().getPriceTotal();
    }

    @Override
    public double getTotalDistance() {
        return taximeterService.getTaximeter().getDistanceTotal();
    }

    @Override
    public void saveFinalization() {
        taximeterService.getTaximeter().setFinalizing();
    }

    @Override
    public TaximeterJobData getFinalization() {
        Taximeter taximeter = taximeterService.getTaximeter();
        TaximeterSegment segment = taximeter.getFinishSegment();

        // No finish segment means no finalization is pending, so null is returned instead of
        // converted job data.
        if(segment == null) return null;

        return taximeter.segmentToJobData(segment);

    }

    @Override
    public boolean isFinalizationCancelable() {
        // Cancelability depends only on the session status being "R".
        return taximeterService.getTaximeter().getSession().getStatus().equals("R");
    }

    @Override
    public void clearFinalization() {
        taximeterService.getTaximeter().cancelFinalization();
    }

    @Override
    public void clear() {
        // Does exactly what clearFinalization does.
        taximeterService.getTaximeter().cancelFinalization();
    }

    @Override
    public void setOnTaximeterUpdate(OnTaximeterUpdate onTaximeterUpdate) {
        this.onTaximeterUpdate = onTaximeterUpdate;
    }

    @Override
    public TaximeterConfig getTaximeterConfig() {
        return taximeterService.getTaximeter().getConfig();
    }
}
