/*
 * An activity with no layout of its own that asks the system to lift the lock screen and closes
 * itself whatever the result; below Android O it closes at once without asking.
 */
package com.talreto.jacob;

import android.app.Activity;
import android.app.KeyguardManager;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

/**
 * Asks the keyguard to go away (the user enters their credentials if it is secure), then finishes.
 */
public class DismissKeyguardActivity extends Activity {
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KeyguardManager keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
        // requestDismissKeyguard exists only from API 26, so older systems get no request and the
        // activity simply finishes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            finish();
            return;
        }
        // The keyguard takes the request only from an activity that shows over it, and the
        // request ends with the activity, so it finishes once the keyguard has answered.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        // Error, success and cancel all end the same way, so a refused or failed unlock leaves
        // nothing of this activity on screen either.
        keyguardManager.requestDismissKeyguard(this, new KeyguardManager.KeyguardDismissCallback() {
            @Override
            public void onDismissError() {
                finish();
            }

            @Override
            public void onDismissSucceeded() {
                finish();
            }

            @Override
            public void onDismissCancelled() {
                finish();
            }
        });
    }
}
