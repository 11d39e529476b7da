// Stand-in for DBFlow 4's sql.language.property.Property: a typed column that builds conditions.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Operator;

public class Property<T> implements IProperty {

    private final Class<?> table;
    private final String columnName;

    public Property(Class<?> table, String columnName) {
        this.table = table;
        this.columnName = columnName;
    }

    public Operator eq(T value) {
        return new Operator(getQuery(), "=", toDBValue(value));
    }

    public Operator lessThan(T value) {
        return new Operator(getQuery(), "<", toDBValue(value));
    }

    @Override
    public String getQuery() {
        return QueryBuilder.quoteIfNeeded(columnName);
    }

    protected Class<?> getTable() {
        return table;
    }

    /**
     * The value as it is stored in the column.
     */
    protected Object toDBValue(T value) {
        return value;
    }
}
