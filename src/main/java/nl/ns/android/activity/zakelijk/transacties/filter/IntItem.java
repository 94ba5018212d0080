/*
 * Wraps an int as a popup-menu item whose label is its decimal string, so 42 shows as "42".
 */
package nl.ns.android.activity.zakelijk.transacties.filter;

import nl.ns.android.commonandroid.popupmenu.Item;

public class IntItem implements Item<Integer> {
    private final int value;

    public IntItem(int value) {
        this.value = value;
    }

    @Override
    public String getLabel() {
        return String.valueOf(value);
    }

    @Override
    public Integer getItem() {
        return value;
    }
}
