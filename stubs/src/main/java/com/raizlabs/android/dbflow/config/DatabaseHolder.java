// Stand-in for DBFlow 4's config.DatabaseHolder: the type converters and databases of an app.
// The app's subclass registers them in its constructor, converters before the adapters that
// look them up.
package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class DatabaseHolder {

    private final Map<Class<?>, TypeConverter<?, ?>> typeConverters = new HashMap<>();
    private final List<DatabaseDefinition> databaseDefinitions = new ArrayList<>();

    protected void putTypeConverter(Class<?> modelClass, TypeConverter<?, ?> converter) {
        typeConverters.put(modelClass, converter);
    }

    /**
     * The converter registered for a model type, or null.
     */
    public TypeConverter<?, ?> getTypeConverterForClass(Class<?> modelClass) {
        return typeConverters.get(modelClass);
    }

    protected void addDatabaseDefinition(DatabaseDefinition databaseDefinition) {
        databaseDefinitions.add(databaseDefinition);
    }

    List<DatabaseDefinition> getDatabaseDefinitions() {
        return databaseDefinitions;
    }
}
