package br.com.raldazo.taxifonedriver.util;

import android.os.Handler;

/**
 * Runs a task on the handler every interval while the task returns true.
 */
public class PeriodicTask {

    private final Handler handler;
    private final int intervalMillis;
    private final Task task;
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (task.run())
                handler.postDelayed(this, intervalMillis);
        }
    };

    public PeriodicTask(Handler handler, int intervalMillis, Task task) {
        this.handler = handler;
        this.intervalMillis = intervalMillis;
        this.task = task;
    }

    /**
     * The first run comes one interval from now.
     */
    public void startDelayed() {
        handler.postDelayed(runnable, intervalMillis);
    }

    public void stop() {
        handler.removeCallbacks(runnable);
    }

    @FunctionalInterface
    public interface Task {
        /**
         * Returns whether to run again after another interval.
         */
        boolean run();
    }
}
