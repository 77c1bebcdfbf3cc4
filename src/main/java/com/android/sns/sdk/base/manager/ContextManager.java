/*
 * A process-wide singleton that uses reflection on the framework's ActivityThread to find an
 * activity that is not paused. getTopActivity walks the activity record map and returns the
 * activity of the first unpaused record. Any reflective failure is printed and gives null.
 */
package com.android.sns.sdk.base.manager;

import android.app.Activity;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Finds the app's activities. Nothing hands them in, so they are read from the process's
 * ActivityThread.
 */
public class ContextManager {

    private static final ContextManager INSTANCE = new ContextManager();

    public static ContextManager getInstance() {
        return INSTANCE;
    }

    /**
     * @return the resumed activity, or null when there is none
     */
    public Activity getTopActivity() {
        try {
            Class<?> threadClass = Class.forName("android.app.ActivityThread");
            Object thread = threadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = threadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            // If more than one record is unpaused, the map's iteration order decides which one is
            // returned.
            for (Object record : ((Map<?, ?>) activitiesField.get(thread)).values()) {
                Field pausedField = record.getClass().getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(record)) {
                    Field activityField = record.getClass().getDeclaredField("activity");
                    activityField.setAccessible(true);
                    return (Activity) activityField.get(record);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached both when every activity is paused and when reflection fails, so a caller cannot
        // tell these cases apart.
        return null;
    }
}
