// Stand-in for DBFlow 4's sql.saveable.AutoIncrementModelSaver: a model without id is inserted
// without the id column, so that SQLite assigns it; one with an id is inserted with it.
package com.raizlabs.android.dbflow.sql.saveable;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;

public class AutoIncrementModelSaver<T> extends ModelSaver<T> {

    @Override
    public long insert(T model) {
        ModelAdapter<T> adapter = getModelAdapter();
        if (adapter.getAutoIncrementingId(model) == null)
            return super.insert(model);
        try (DatabaseStatement statement = getWritableDatabase().compileStatement(adapter.getCompiledStatementQuery())) {
            adapter.bindToStatement(statement, model);
            return executeInsert(statement, model);
        }
    }
}
