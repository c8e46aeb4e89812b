/*
 * Shows, inside its card container, whatever view the latest ViewAttachedEvent carries. The
 * EventBus subscription lasts from onCreate to onDestroy, which is longer than the view hierarchy.
 * For that reason card is set in onCreateView and cleared in onDestroyView, and events that arrive
 * while there is no view are dropped.
 */
package com.talreto.jacob;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jacob.fine.cleaner.R;

/**
 * The home pager's second page: a card that shows the view of the latest ViewAttachedEvent.
 */
public class RoundAdFragment extends Fragment {
    private ViewGroup card;
    private EventBus.Subscription<ViewAttachedEvent> subscription;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        subscription = EventBus.getDefault().toObservable(ViewAttachedEvent.class).subscribe(new ResultCallback<ViewAttachedEvent>() {
            @Override
            public void onResult(ViewAttachedEvent event) throws Exception {
                if (card == null) {
                    return;
                }
                View view = event.getView();
                // A view can have only one parent, so it is removed from any earlier container
                // first; otherwise addView would throw.
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                // Clears the card so it holds only the newest event's view.
                card.removeAllViews();
                card.addView(view);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_round_ad, container, false);
        card = view.findViewById(R.id.ad_card);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        card = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the subscribe in onCreate, so the bus stops calling into a destroyed fragment.
        subscription.dispose();
    }
}
