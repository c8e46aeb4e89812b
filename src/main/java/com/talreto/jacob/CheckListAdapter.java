/*
 * Adapter over a list it shares with its owner. When a title is given, position 0 is the header
 * and the rows move down by headerCount. A row click stores the check in its item, redraws the
 * header so its box follows, and calls onCheckChanged; the header box sets every item at once.
 * Subclasses override onCheckChanged, for example to call reportBoosterState.
 */
package com.talreto.jacob;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.jacob.fine.cleaner.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of checkable rows (icon, name, size, check box) under an optional header row with the
 * list's title and a check box for the whole list. A check change is reported through
 * onCheckChanged; by default a scan screen gets the CoolerState.
 */
public class CheckListAdapter<T extends CheckableItem> extends RecyclerView.Adapter<CheckListAdapter.RowHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ROW = 1;

    protected final Context context;
    protected final List<T> items;
    private final String title;

    public CheckListAdapter(Context context, List<T> items, String title) {
        this.context = context;
        this.items = items;
        this.title = title;
    }

    private int headerCount() {
        // A null title means no header row.
        return title == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // With a title and 5 items, the list has 6 positions.
        return items.size() + headerCount();
    }

    @Override
    public int getItemViewType(int position) {
        return position < headerCount() ? TYPE_HEADER : TYPE_ROW;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_HEADER ? R.layout.item_check_header : R.layout.item_check_row;
        return new RowHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        // Clears any change listener so that setting the box while binding fires no callback; user
        // clicks go to the click listeners set below.
        holder.checkBox.setOnCheckedChangeListener(null);
        if (position < headerCount()) {
            holder.name.setText(title);
            // The header is checked only when every item is checked; an empty list shows it
            // unchecked.
            holder.checkBox.setChecked(!items.isEmpty() && getCheckedItems().size() == items.size());
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the box after the click has toggled it, so the new state is applied to
                    // all items.
                    setAllChecked(((CheckBox) v).isChecked());
                }
            });
            return;
        }
        // Rows shift by the header count: with a header, position 1 is items[0].
        final T item = items.get(position - headerCount());
        holder.icon.setImageDrawable(item.getIcon());
        holder.name.setText(item.getName());
        holder.size.setText(Formatter.formatFileSize(context, item.getSize()));
        holder.checkBox.setChecked(item.isChecked());
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setChecked(((CheckBox) v).isChecked());
                // Redraws only the header range, so its check-all box follows the change; with no
                // header the range is empty and nothing is redrawn.
                notifyItemRangeChanged(0, headerCount());
                onCheckChanged();
            }
        });
    }

    public void setAllChecked(boolean checked) {
        for (T item : items) {
            item.setChecked(checked);
        }
        // Full refresh, because every row and the header may change.
        notifyDataSetChanged();
        onCheckChanged();
    }

    public List<T> getCheckedItems() {
        List<T> checked = new ArrayList<>();
        for (T item : items) {
            if (item.isChecked()) {
                checked.add(item);
            }
        }
        return checked;
    }

    public long getSelectedBytes() {
        return totalSize(getCheckedItems());
    }

    /**
     * Sums as a long, so large totals do not overflow an int; an empty list gives 0.
     */
    static long totalSize(List<? extends CheckableItem> items) {
        long bytes = 0;
        for (CheckableItem item : items) {
            bytes += item.getSize();
        }
        return bytes;
    }

    /**
     * The checked rows' size in MB.
     */
    public double getSelectedSize() {
        // For example, 2500000 checked bytes give 2.5.
        return BoostPresenter.toMB(getSelectedBytes());
    }

    protected void onCheckChanged() {
        int checked = getCheckedItems().size();
        // The first flag means some rows are checked, the second that all are: 3 of 3 gives both
        // true, 1 of 3 only the first, and none gives both false.
        CoolerState state = new CoolerState(checked > 0, checked > 0 && checked == items.size());
        // Any other context gets no report from this default.
        if (context instanceof CleanView) {
            ((CleanView) context).onStateChanged(state);
        } else if (context instanceof CoolerView) {
            ((CoolerView) context).onCoolerStateChanged(state);
        }
    }

    /**
     * The booster's lists show the selected size and whether running apps' memory (cache) or
     * installed apps are selected.
     */
    protected void reportBoosterState(boolean cache) {
        // Throws ClassCastException when the context is not a BoostView, so only booster lists may
        // call this.
        BoostView view = (BoostView) context;
        boolean selected = !getCheckedItems().isEmpty();
        // Shows a readable size formatted from bytes, unlike getSelectedSize's MB number.
        view.showSelectMemorySize(Formatter.formatFileSize(context, getSelectedBytes()));
        // With something checked, cache true gives (true, false) and cache false gives (false,
        // true); with nothing checked, both are false.
        view.updateBoosterVisibility(new BoosterState(cache && selected, !cache && selected));
    }

    /**
     * One holder type serves both the header and the row layouts; header binding uses only name
     * and checkBox.
     */
    static class RowHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final TextView size;
        final CheckBox checkBox;

        RowHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.row_icon);
            name = itemView.findViewById(R.id.row_name);
            size = itemView.findViewById(R.id.row_size);
            checkBox = itemView.findViewById(R.id.row_check);
        }
    }
}
