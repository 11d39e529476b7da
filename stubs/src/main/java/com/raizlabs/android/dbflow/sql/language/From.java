// Stand-in for the FROM step of DBFlow 4's query builder (its Select/Delete/From classes).
package com.raizlabs.android.dbflow.sql.language;

public class From {

    private final String head;

    From(String head) {
        this.head = head;
    }

    public <T> Where<T> from(Class<T> table) {
        return new Where<>(head, table);
    }
}
