// Stand-in for DBFlow 4's sql.language.Operator: compares a column with one bound value.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public class Operator implements SQLOperator {

    private final String columnName;
    private final String operation;
    private final Object value;

    /**
     * value is already the database value (converted when the property has a converter).
     */
    public Operator(String columnName, String operation, Object value) {
        this.columnName = columnName;
        this.operation = operation;
        this.value = value;
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<Object> args) {
        query.append(columnName).append(operation).append('?');
        args.add(value);
    }
}
