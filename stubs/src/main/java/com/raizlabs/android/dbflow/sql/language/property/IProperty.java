// Stand-in for DBFlow 4's sql.language.property.IProperty: a column of a table.
package com.raizlabs.android.dbflow.sql.language.property;

public interface IProperty {

    /**
     * The column name, quoted with backticks.
     */
    String getQuery();
}
