/*
 * Base screen. onCreate sets the layout when getLayoutId is not 0 and binds its views, builds the
 * presenter through newPresenter, then calls initView, initData and initEvents in that order. So a
 * subclass's initView can already use the presenter, app and bound views. A main-looper handler
 * passes message codes from sendMessage to handleMessage, and onDestroy clears pending messages
 * and unbinds the views. onResume and onPause forward to doOnResume and doOnPause.
 */
package com.talreto.jacob;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.support.v7.app.AppCompatActivity;

import com.jacob.fine.cleaner.R;
import com.talreto.jacob.layout_pro.TitleBarView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.List;

/**
 * Base of the app's screens: sets the layout from getLayoutId and binds it, builds the presenter,
 * runs the init hooks, and passes messages sent with sendMessage to handleMessage.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected BasePresenter presenter;
    protected AppInstance app;
    private Unbinder unbinder;
    /**
     * Bound to the main looper, so handleMessage always runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            BaseActivity.this.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = AppInstance.getInstance();
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
            // Views are bound only when there is a layout; screens that set their own content view
            // get no unbinder, and onDestroy checks for that.
            unbinder = ButterKnife.bind(this);
        }
        // Built before the init hooks, so initView and initData can call the presenter.
        presenter = newPresenter();
        initView();
        initData();
        initEvents();
    }

    /**
     * 0 means the screen sets its content view itself.
     */
    protected int getLayoutId() {
        return 0;
    }

    protected BasePresenter createPresenter() {
        return null;
    }

    protected BasePresenter newPresenter() {
        // Subclasses may override either method; by default the result is createPresenter's null.
        return createPresenter();
    }

    protected void initView() {
    }

    protected void initData() {
    }

    protected void initEvents() {
    }

    public void handleMessage(Message msg) {
    }

    public void handleResult(int resultBackType, List scanResults) {
    }

    protected void sendMessage(int what) {
        handler.sendEmptyMessage(what);
    }

    protected void sendMessageDelayed(int what, long delayMillis) {
        handler.sendEmptyMessageDelayed(what, delayMillis);
    }

    protected void removeMessage(int what) {
        handler.removeMessages(what);
    }

    @Override
    protected void onResume() {
        super.onResume();
        doOnResume();
    }

    @Override
    protected void onPause() {
        // Subclass pause work runs before the framework's onPause, the mirror of onResume, where
        // doOnResume runs after it.
        doOnPause();
        super.onPause();
    }

    protected void doOnResume() {
    }

    protected void doOnPause() {
    }

    /**
     * Shows the title bar n7 with this title; its back image closes the screen.
     */
    protected void showTitleBar(int titleRes) {
        // The layout must contain a TitleBarView with id n7; otherwise titleBar is null and the
        // next line throws.
        TitleBarView titleBar = findViewById(R.id.n7);
        titleBar.setmTitleDrawer(getString(titleRes), R.drawable.g1);
        titleBar.setmBackImageOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Called last, after the title and the back listener are set.
        titleBar.refreshView();
    }

    public Activity getActivity() {
        return this;
    }

    public void openActivity(Intent intent) {
        startActivity(intent);
    }

    /**
     * The exit and result ads come from the ad service, which is not rebuilt here (see README):
     * there is none to show.
     */
    protected void showExitAd() {
    }

    protected void onResultShown() {
    }

    @Override
    protected void onDestroy() {
        // Removes pending and delayed messages so that none reaches handleMessage after the screen
        // is gone.
        handler.removeCallbacksAndMessages(null);
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
