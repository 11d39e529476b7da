// Stand-in for DBFlow 4's structure.database.DatabaseWrapper: an open SQLite database.
package com.raizlabs.android.dbflow.structure.database;

import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteProgram;

public class DatabaseWrapper {

    private final SQLiteDatabase database;

    public DatabaseWrapper(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Compiles sql and binds args, in order, to its placeholders.
     */
    public DatabaseStatement compileStatement(String sql, Object... args) {
        return new DatabaseStatement(bind(database.compileStatement(sql), args));
    }

    /**
     * Runs a query with args bound by type (null, integer, real or text) to its placeholders.
     */
    public FlowCursor rawQuery(String sql, Object... args) {
        return new FlowCursor(database.rawQueryWithFactory((db, driver, editTable, query) -> {
            bind(query, args);
            return new SQLiteCursor(driver, editTable, query);
        }, sql, null, null));
    }

    private static <P extends SQLiteProgram> P bind(P program, Object[] args) {
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            if (arg == null)
                program.bindNull(i + 1);
            else if (arg instanceof Boolean)
                program.bindLong(i + 1, (Boolean) arg ? 1 : 0);
            else if (arg instanceof Double || arg instanceof Float)
                program.bindDouble(i + 1, ((Number) arg).doubleValue());
            else if (arg instanceof Number)
                program.bindLong(i + 1, ((Number) arg).longValue());
            else
                program.bindString(i + 1, arg.toString());
        }
        return program;
    }
}
