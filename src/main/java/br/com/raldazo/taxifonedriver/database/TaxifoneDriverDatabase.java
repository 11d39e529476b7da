package br.com.raldazo.taxifonedriver.database;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

/**
 * The app's SQLite database (file TaxifoneDriver.db), holding jobs and taximeter sessions and
 * segments.
 */
public final class TaxifoneDriverDatabase extends DatabaseDefinition {

    public static final String NAME = "TaxifoneDriver";

    public static final int VERSION = 1;

    @Override
    public String getDatabaseName() {
        return NAME;
    }

    @Override
    public int getDatabaseVersion() {
        return VERSION;
    }
}
