// Stand-in for DBFlow 4's sql.language.Where: the WHERE, ORDER BY and LIMIT of a query and its
// execution. Every value, the limit included, is bound as a parameter.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

public class Where<T> {

    private final String head;
    private final ModelAdapter<T> adapter;
    private final OperatorGroup conditions = OperatorGroup.clause();
    private String orderBy;
    private Integer limit;

    Where(String head, Class<T> table) {
        this.head = head;
        this.adapter = FlowManager.getInstanceAdapter(table);
    }

    public Where<T> where(SQLOperator... operators) {
        for (SQLOperator operator : operators)
            conditions.and(operator);
        return this;
    }

    public Where<T> orderBy(IProperty property, boolean ascending) {
        orderBy = property.getQuery() + (ascending ? " ASC" : " DESC");
        return this;
    }

    public Where<T> limit(int count) {
        limit = count;
        return this;
    }

    public List<T> queryList() {
        List<T> list = new ArrayList<>();
        List<Object> args = new ArrayList<>();
        String sql = toSql(args);
        try (FlowCursor cursor = database().rawQuery(sql, args.toArray())) {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                list.add(model);
            }
        }
        return list;
    }

    /**
     * The first row, or null when there is none.
     */
    public T querySingle() {
        List<T> list = limit(1).queryList();
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Runs a DELETE (or any statement without a result).
     */
    public void execute() {
        List<Object> args = new ArrayList<>();
        String sql = toSql(args);
        try (DatabaseStatement statement = database().compileStatement(sql, args.toArray())) {
            statement.executeUpdateDelete();
        }
    }

    /**
     * For a count query: true when the count is above zero.
     */
    public boolean hasData(DatabaseWrapper wrapper) {
        List<Object> args = new ArrayList<>();
        String sql = toSql(args);
        try (DatabaseStatement statement = wrapper.compileStatement(sql, args.toArray())) {
            return statement.simpleQueryForLong() > 0;
        }
    }

    private DatabaseWrapper database() {
        return adapter.getDatabaseDefinition().getWritableDatabase();
    }

    private String toSql(List<Object> args) {
        StringBuilder sql = new StringBuilder(head).append(" FROM ").append(adapter.getTableName());
        if (!conditions.isEmpty()) {
            sql.append(" WHERE ");
            conditions.appendConditionToQuery(sql, args);
        }
        if (orderBy != null)
            sql.append(" ORDER BY ").append(orderBy);
        if (limit != null) {
            sql.append(" LIMIT ?");
            args.add(limit);
        }
        return sql.toString();
    }
}
