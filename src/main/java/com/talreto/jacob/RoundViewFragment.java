/*
 * Shows memory and storage use as two round gauges with text, updated from event-bus events.
 * Presses on either panel play an animation and lead to a screen in the host MainActivity.
 * Subscriptions live from onCreate to onDestroy, but views are bound only from onCreateView to
 * onDestroyView. So an event can arrive while the view fields are null, and the handlers check for
 * that first.
 */
package com.talreto.jacob;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talreto.jacob.layout_pro.RoundIndicatorView;
import com.jacob.fine.cleaner.R;

public class RoundViewFragment extends Fragment implements View.OnTouchListener {


    @BindView(R.id.hb)
    RoundIndicatorView mMemoryView;

    @BindView(R.id.o9)
    TextView mMemorySize;

    @BindView(R.id.mg)
    RoundIndicatorView mStoreView;

    @BindView(R.id.op)
    TextView mStoreSize;

    @BindView(R.id.gh)
    LinearLayout llMemory;

    @BindView(R.id.gv)
    LinearLayout llStorage;


    /**
     * Set in setupViews by casting the host activity, which must be a MainActivity or the cast
     * throws.
     */
    private MainActivity activity;


    private Unbinder unbinder;

    private EventBus.Subscription<MemoryUpdateEvent> memorySubscription;

    private EventBus.Subscription<ScanProgressEvent> scanSubscription;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        memorySubscription = EventBus.getDefault().toObservable(MemoryUpdateEvent.class).subscribe(new ResultCallback<MemoryUpdateEvent>() {
            @Override
            public void onResult(MemoryUpdateEvent event) throws Exception {
                final double used = event.getUsed();
                final double total = event.getTotal();
                final String usedStr = used + "GB /" + total + "GB";
                // Used 3.2 and total 8.0 give the text "3.2GB /8.0GB" and a gauge value of 40; the
                // int cast truncates any fraction.
                final int memoryPercent = (int) (used / total * 100.0);
                // mMemorySize is null between onDestroyView and onDestroy, when the bindings are
                // cleared but this subscription is still active.
                if (mMemorySize != null) {
                    mMemorySize.setText(usedStr);
                    // Right after a boost the gauge is shown slightly lower
                    if (AppSettings.getInstance().getBoolean("memoryBoosterInterval", false)) {
                        // With the setting on, 40 percent is drawn as 38.
                        mMemoryView.setCurrentNumAnim(memoryPercent - 2);
                    } else {
                        mMemoryView.setCurrentNumAnim(memoryPercent);
                    }
                }
            }
        });

        scanSubscription = EventBus.getDefault().toObservable(ScanProgressEvent.class).subscribe(new ResultCallback<ScanProgressEvent>() {
            @Override
            public void onResult(ScanProgressEvent scanProgressEvent) throws Exception {
                final double used = scanProgressEvent.getUsed();
                final double total = scanProgressEvent.getTotal();
                final String usedStr = used + "GB /" + total + "GB";
                final int storePercent = (int) (used / total * 100.0);
                // Same guard as the memory handler, for events that arrive after the view is
                // unbound.
                if (mStoreSize != null) {
                    mStoreSize.setText(usedStr);
                    mStoreView.setCurrentNumAnim(storePercent);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cv, container, false);
        unbinder = ButterKnife.bind(this, view);
        setupViews();
        return view;
    }

    private void setupViews() {
        // On compact layouts both gauges are forced to 161 dp high instead of the layout's height.
        if (DeviceInfo.isCompactLayout()) {
            ViewGroup.LayoutParams storeParams = mStoreView.getLayoutParams();
            storeParams.height = AppInstance.dp(161.0F);
            mStoreView.setLayoutParams(storeParams);
            ViewGroup.LayoutParams memoryParams = mMemoryView.getLayoutParams();
            memoryParams.height = AppInstance.dp(161.0F);
            mMemoryView.setLayoutParams(memoryParams);
        }
        // The fragment handles touches for both panels itself and tells them apart by view id in
        // onTouch.
        llMemory.setOnTouchListener(this);
        llStorage.setOnTouchListener(this);
        activity = (MainActivity) getActivity();
    }


    @Override
    public boolean onTouch(View view, MotionEvent event) {
        Animation animDown;
        Animation animUp;
        switch (view.getId()) {
            case R.id.gh:
                // Down plays the pressed animation; every other action, including move, up and
                // cancel, plays the release animation.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    animDown = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.m);
                    llMemory.startAnimation(animDown);
                } else {
                    animUp = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.n);
                    llMemory.startAnimation(animUp);
                }
                // Only an up event opens the booster screen, so a cancelled press animates back
                // without opening anything.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    activity.openMemoryBooster();
                }
                break;
            case R.id.gv:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    animDown = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.m);
                    llStorage.startAnimation(animDown);
                } else {
                    animUp = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.n);
                    llStorage.startAnimation(animUp);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    activity.openJunkClean();
                }
                break;
        }
        // Returning true consumes every event, so the panels get no click or long-click callbacks
        // of their own.
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Subscriptions end here, not in onDestroyView, to match their start in onCreate.
        memorySubscription.dispose();
        scanSubscription.dispose();
    }

}
