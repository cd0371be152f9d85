package com.tormeren.dailyplan.activity;

import android.app.Application;
import android.content.Context;

/**
 * The application; keeps its context for classes that have none, such as PlanDaoManager.
 */
public class MyApp extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
