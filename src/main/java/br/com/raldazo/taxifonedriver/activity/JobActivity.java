/*
 * Loads the job whose qru arrives in EXTRA_IN_QRU and closes at once when no row matches. It
 * meters the job with TaximeterV2Adapter when the version is exactly "2" and with
 * TaximeterV1Adapter otherwise, and each update refreshes the price label. Start marks the job
 * started, records it as the current job and starts the adapter. Finish saves a finalization and
 * asks for confirmation; only OK writes the totals and clears the current job.
 */
package br.com.raldazo.taxifonedriver.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import br.com.raldazo.taxifonedriver.R;
import br.com.raldazo.taxifonedriver.entity.Job;
import br.com.raldazo.taxifonedriver.entity.Job_Table;
import br.com.raldazo.taxifonedriver.service.Preferences;
import br.com.raldazo.taxifonedriver.taximeter.TaximeterAdapter;
import br.com.raldazo.taxifonedriver.taximeter.TaximeterJobData;
import br.com.raldazo.taxifonedriver.taximeter.TaximeterV1Adapter;
import br.com.raldazo.taxifonedriver.taximeter.TaximeterV2Adapter;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.Date;

/**
 * Ride screen: meters a stored job with the taximeter version the job names, from its start to
 * its finish.
 */
public class JobActivity extends MessageAwareActivity {

    public static final String EXTRA_IN_QRU = "EXTRA_IN_QRU";

    private Job job;
    private TaximeterAdapter taximeterAdapter;
    private TextView priceTextView;

    /**
     * Builds the launching intent that carries the qru onCreate looks up.
     */
    public static Intent intent(String qru, Context context) {
        return new Intent(context, JobActivity.class).putExtra(EXTRA_IN_QRU, qru);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.job_activity);
        job = SQLite.select().from(Job.class).where(Job_Table.qru.eq(getIntent().getStringExtra(EXTRA_IN_QRU))).querySingle();
        if (job == null) {
            Toast.makeText(this, R.string.job_not_found, Toast.LENGTH_SHORT).show();
            finish();
            // The return stops onCreate with a null job; taximeterAdapter then stays null, which
            // onDestroy checks.
            return;
        }
        priceTextView = findViewById(R.id.priceTextView);
        updateTaximeterPrice(0);
        // "2".equals is null-safe, so a null version, like any value other than "2", selects v1.
        taximeterAdapter = "2".equals(job.getTaximeterVersion()) ? new TaximeterV2Adapter(this, job) : new TaximeterV1Adapter(this, job);
        taximeterAdapter.setOnTaximeterUpdate(taximeterJobData -> updateTaximeterPrice(taximeterJobData.getTotalCost()));
        findViewById(R.id.startButton).setOnClickListener(view -> startJob());
        findViewById(R.id.finishButton).setOnClickListener(view -> finishJob());
        // The update listener is registered before connect, so updates sent once connected reach
        // the price label.
        taximeterAdapter.connect(job, null);
    }

    private void startJob() {
        job.setStatus("Iniciada");
        job.setStartedAt(new Date());
        job.update();
        Preferences.getInstance().setCurrentJobQru(job.getQru());
        taximeterAdapter.start();
    }

    private void finishJob() {
        // Price and distance are read into locals before the dialog opens, so OK stores exactly
        // the total the dialog shows.
        taximeterAdapter.saveFinalization();
        // No finalization means no location was metered yet.
        final TaximeterJobData finalization = taximeterAdapter.getFinalization();
        // With no finalization both fall back to 0, so such a job is stored with price and
        // distance 0.
        final double totalPrice = finalization == null ? 0 : finalization.getTotalCost();
        final double totalDistance = finalization == null ? 0 : finalization.getTotalDistance();
        new AlertDialog.Builder(this)
                .setTitle(R.string.finish_job)
                .setMessage(getString(R.string.finish_job_total, totalPrice))
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // Only confirming finishes the meter and writes the totals; afterwards no
                    // current job remains recorded in Preferences.
                    taximeterAdapter.finish();
                    job.setTotalPrice(totalPrice);
                    job.setKmTotal(totalDistance);
                    job.setStatus("Encerrada");
                    job.setFinishedAt(new Date());
                    job.update();
                    Preferences.getInstance().setCurrentJobQru(null);
                    finish();
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    // Cancel keeps the job open; the saved finalization is cleared only when the
                    // adapter allows it, otherwise it stays saved.
                    if (taximeterAdapter.isFinalizationCancelable())
                        taximeterAdapter.clearFinalization();
                })
                .show();
    }

    public void updateTaximeterPrice(double price) {
        priceTextView.setText(getString(R.string.taximeter_price, price));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when onCreate returned early for a missing job.
        if (taximeterAdapter != null)
            taximeterAdapter.disconnect();
    }
}
