/*
 * Scheduled job that tries to start FineMssiService and then ends at once; the job itself keeps no
 * work running.
 */
package com.talreto.jacob;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;

/**
 * A job that starts FineMssiService again, in case the system stopped it.
 */
public class BaseJobService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        try {
            startService(new Intent(this, FineMssiService.class));
        } catch (IllegalStateException e) {
            // From Android 8 the system may refuse to start a service for an app in the background.
            ErrorReporter.report(e);
        }
        // false tells the system the job is already finished, so no jobFinished call is needed.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // false: a job stopped early is not rescheduled.
        return false;
    }
}
