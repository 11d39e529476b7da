// Stand-in for DBFlow 4's sql.language.property.TypeConvertedProperty: a column whose model values
// go through a TypeConverter before they are compared.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.converter.TypeConverter;

public class TypeConvertedProperty<T, V> extends Property<V> {

    /**
     * Finds the converter at conversion time, for the table's model class.
     */
    public interface TypeConverterGetter {
        TypeConverter getTypeConverter(Class<?> modelClass);
    }

    private final boolean convertToDB;
    private final TypeConverterGetter getter;

    public TypeConvertedProperty(Class<?> table, String columnName, boolean convertToDB, TypeConverterGetter getter) {
        super(table, columnName);
        this.convertToDB = convertToDB;
        this.getter = getter;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected Object toDBValue(V value) {
        return convertToDB ? getter.getTypeConverter(getTable()).getDBValue(value) : value;
    }
}
