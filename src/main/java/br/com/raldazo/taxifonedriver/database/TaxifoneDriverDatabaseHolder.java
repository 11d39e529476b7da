package br.com.raldazo.taxifonedriver.database;

import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.converter.BooleanConverter;
import com.raizlabs.android.dbflow.converter.DateConverter;

import java.util.Date;

import br.com.raldazo.taxifonedriver.entity.Job_Table;
import br.com.raldazo.taxifonedriver.taximeter.v2.TaximeterSegment_Table;
import br.com.raldazo.taxifonedriver.taximeter.v2.TaximeterSession_Table;

/**
 * Registers the converters and the table adapters of the app's database. The converters come
 * first, since the adapters look them up when they are built.
 */
public final class TaxifoneDriverDatabaseHolder extends DatabaseHolder {

    public TaxifoneDriverDatabaseHolder() {
        putTypeConverter(Date.class, new DateConverter());
        putTypeConverter(Boolean.class, new BooleanConverter());

        TaxifoneDriverDatabase database = new TaxifoneDriverDatabase();
        database.addModelAdapter(new Job_Table(this, database));
        database.addModelAdapter(new TaximeterSession_Table(this, database));
        database.addModelAdapter(new TaximeterSegment_Table(this, database));
        addDatabaseDefinition(database);
    }
}
