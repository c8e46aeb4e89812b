/*
 * Base for list screens. initView builds one CheckListAdapter with no header over the shared items
 * list. Subclasses feed rows through showItems, give the title and button text, and handle the
 * checked rows in onAction. A button click passes the rows checked at that moment.
 */
package com.talreto.jacob;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jacob.fine.cleaner.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen with a title, a list of checkable rows (or a plain empty state), a summary line and
 * one button that acts on the checked rows.
 */
public abstract class CheckListActivity<T extends CheckableItem> extends BaseActivity implements View.OnClickListener {
    /**
     * The adapter holds this same list, so showItems refills it in place rather than replacing it.
     */
    protected final List<T> items = new ArrayList<>();
    protected CheckListAdapter<T> adapter;
    protected TextView summary;
    private TextView empty;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_list;
    }

    @Override
    protected void initView() {
        showTitleBar(getTitleRes());
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        // No title means no header row. Its check changes go to the default onCheckChanged, which
        // reports only to CleanView or CoolerView screens.
        adapter = new CheckListAdapter<>(this, items, null);
        list.setAdapter(adapter);
        empty = findViewById(R.id.list_empty);
        summary = findViewById(R.id.list_summary);
        TextView action = findViewById(R.id.list_action);
        action.setText(getActionRes());
        action.setOnClickListener(this);
    }

    protected void showItems(List<T> list) {
        items.clear();
        items.addAll(list);
        adapter.notifyDataSetChanged();
        // The empty text shows only when the new list has no rows.
        empty.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // A fresh list, empty when nothing is checked, is passed on as it is.
        onAction(adapter.getCheckedItems());
    }

    protected abstract int getTitleRes();

    protected abstract int getActionRes();

    protected abstract void onAction(List<T> checked);
}
