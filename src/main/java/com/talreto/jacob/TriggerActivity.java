package com.talreto.jacob;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.jacob.fine.cleaner.R;
import com.talreto.jacob.layout_pro.TitleBarView;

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
        TitleBarView titleBar = (TitleBarView) findViewById(R.id.n7);
        titleBar.setmTitleDrawer(getString(R.string.trigger_title), R.drawable.g1);
        titleBar.setmBackImageOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.refreshView();

        Switch chargingSwitch = (Switch) findViewById(R.id.trigger_switch);
        chargingSwitch.setChecked(AppSettings.getInstance().isChargingScreenEnabled());
        chargingSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ((FineApplication) app).getPreferences().setChargingScreenEnabled(isChecked);
            }
        });
    }
}
