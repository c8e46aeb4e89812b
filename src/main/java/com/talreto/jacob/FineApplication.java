/*
 * On process start, after the base application's setup, it starts the service and registers a
 * periodic job with the system scheduler; it also owns the one event holder for the whole app.
 */
package com.talreto.jacob;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * The app's Application: starts FineMssiService, which registers FineReceiver, and schedules
 * FineJobService to start it again.
 */
public class FineApplication extends AppInstance {
    private static final int KEEP_ALIVE_JOB_ID = 1;

    private final EventDispatcher eventDispatcher = new EventDispatcher();

    @Override
    public void onCreate() {
        super.onCreate();
        startService(new Intent(this, FineMssiService.class));
        JobScheduler scheduler = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // The job id is fixed, so scheduling again on each process start replaces the earlier job
        // instead of adding another; 15 minutes is the shortest period JobScheduler allows.
        scheduler.schedule(new JobInfo.Builder(KEEP_ALIVE_JOB_ID, new ComponentName(this, FineJobService.class))
                .setPeriodic(15 * 60 * 1000L)
                .build());
    }

    public AppSettings getPreferences() {
        return AppSettings.getInstance();
    }

    public EventDispatcher getEventDispatcher() {
        return eventDispatcher;
    }
}
