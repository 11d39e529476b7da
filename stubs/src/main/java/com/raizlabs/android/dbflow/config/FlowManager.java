// Stand-in for DBFlow 4's config.FlowManager: opens the app's databases and finds the adapter of a
// model class.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class FlowManager {

    private static volatile DatabaseHolder databaseHolder;

    private FlowManager() {
    }

    /**
     * Opens every database of the holder, creating missing tables. Databases opened by an earlier
     * call are closed and replaced.
     */
    public static synchronized void init(Context context, DatabaseHolder holder) {
        if (databaseHolder != null) {
            for (DatabaseDefinition database : databaseHolder.getDatabaseDefinitions())
                database.close();
        }
        for (DatabaseDefinition database : holder.getDatabaseDefinitions())
            database.open(context);
        databaseHolder = holder;
    }

    /**
     * The registered adapter of a model class.
     *
     * @throws IllegalArgumentException when no adapter is registered for it
     */
    public static <T> ModelAdapter<T> getInstanceAdapter(Class<T> modelClass) {
        DatabaseHolder holder = databaseHolder;
        if (holder != null) {
            for (DatabaseDefinition database : holder.getDatabaseDefinitions()) {
                ModelAdapter<T> adapter = database.getModelAdapterForTable(modelClass);
                if (adapter != null)
                    return adapter;
            }
        }
        throw new IllegalArgumentException("No table registered for " + modelClass.getName() + "; was FlowManager.init called?");
    }
}
