/*
 * A screen with one switch. It starts from the current AppSettings value and writes every change
 * back through the application's preferences.
 */
package com.talreto.jacob;

import android.widget.CompoundButton;
import android.widget.Switch;

import com.jacob.fine.cleaner.R;

/**
 * The charging screen's switch, opened from the home drawer.
 */
public class TriggerActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trigger;
    }

    @Override
    protected void initView() {
        showTitleBar(R.string.trigger_title);
        Switch chargingSwitch = findViewById(R.id.trigger_switch);
        // Set before the listener is attached, so this initial state is not written back as a
        // change.
        chargingSwitch.setChecked(AppSettings.getInstance().isChargingScreenEnabled());
        chargingSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ((FineApplication) app).getPreferences().setChargingScreenEnabled(isChecked);
            }
        });
    }
}
