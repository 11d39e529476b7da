// Stand-in for DBFlow 4's sql.saveable.ModelSaver: inserts, updates and deletes one model through
// its adapter's SQL and binders.
package com.raizlabs.android.dbflow.sql.saveable;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class ModelSaver<T> {

    private ModelAdapter<T> modelAdapter;

    public void setModelAdapter(ModelAdapter<T> modelAdapter) {
        this.modelAdapter = modelAdapter;
    }

    public ModelAdapter<T> getModelAdapter() {
        return modelAdapter;
    }

    protected DatabaseWrapper getWritableDatabase() {
        return modelAdapter.getDatabaseDefinition().getWritableDatabase();
    }

    /**
     * Returns the new row's id, which also goes to the adapter's updateAutoIncrement.
     */
    public long insert(T model) {
        try (DatabaseStatement statement = getWritableDatabase().compileStatement(modelAdapter.getInsertStatementQuery())) {
            modelAdapter.bindToInsertStatement(statement, model, 0);
            return executeInsert(statement, model);
        }
    }

    protected long executeInsert(DatabaseStatement statement, T model) {
        long id = statement.executeInsert();
        if (id != -1)
            modelAdapter.updateAutoIncrement(model, id);
        return id;
    }

    /**
     * True when a row was updated.
     */
    public boolean update(T model) {
        try (DatabaseStatement statement = getWritableDatabase().compileStatement(modelAdapter.getUpdateStatementQuery())) {
            modelAdapter.bindToUpdateStatement(statement, model);
            return statement.executeUpdateDelete() > 0;
        }
    }

    /**
     * True when a row was deleted.
     */
    public boolean delete(T model) {
        try (DatabaseStatement statement = getWritableDatabase().compileStatement(modelAdapter.getDeleteStatementQuery())) {
            modelAdapter.bindToDeleteStatement(statement, model);
            return statement.executeUpdateDelete() > 0;
        }
    }
}
