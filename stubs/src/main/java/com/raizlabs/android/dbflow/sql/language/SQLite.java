// Stand-in for DBFlow 4's sql.language.SQLite: entry point of the query builder.
package com.raizlabs.android.dbflow.sql.language;

public final class SQLite {

    private SQLite() {
    }

    public static From select() {
        return new From("SELECT *");
    }

    public static From selectCountOf() {
        return new From("SELECT COUNT(*)");
    }

    public static From delete() {
        return new From("DELETE");
    }
}
