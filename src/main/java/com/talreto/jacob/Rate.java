/*
 * Shows a two-button dialog through one shared instance. The positive button sends an ACTION_VIEW
 * intent for a market uri built from the calling activity's package name. The negative button has
 * no listener, so it only closes the dialog.
 */
package com.talreto.jacob;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.jacob.fine.cleaner.R;

/**
 * The rate dialog: its positive button opens this app's page in the market app.
 */
public class Rate {
    private static final Rate INSTANCE = new Rate();

    public static Rate getInstance() {
        return INSTANCE;
    }

    public void show(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.rate_title)
                .setMessage(R.string.rate_message)
                .setPositiveButton(R.string.rate_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + activity.getPackageName()));
                        // Starting the intent can fail, for example with ActivityNotFoundException
                        // when no app handles market uris; the failure goes to ErrorReporter
                        // instead of crashing the click.
                        try {
                            activity.startActivity(intent);
                        } catch (Exception e) {
                            ErrorReporter.report(e);
                        }
                    }
                })
                .setNegativeButton(R.string.rate_later, null)
                .show();
    }
}
