/*
 * Immutable pair of flags that a scan's list hands to its view, letting the action button and the
 * select-all header follow what is checked.
 */
package com.talreto.jacob;

/**
 * What is checked in a scan's list: any row, and the header that checks the whole list.
 */
public class CoolerState {
    private final boolean checkedItems;
    private final boolean checkedGroups;

    public CoolerState(boolean checkedItems, boolean checkedGroups) {
        this.checkedItems = checkedItems;
        this.checkedGroups = checkedGroups;
    }

    public boolean hasCheckedItems() {
        return checkedItems;
    }

    public boolean hasCheckedGroups() {
        return checkedGroups;
    }
}
