/*
 * Wraps an int as a menu Item. Its label is the decimal text, so 7 gives "7", and getItem returns
 * the boxed value.
 */
package nl.ns.feature.mijnns.transactions.zakelijk.transacties.filter;

import nl.ns.feature.mijnns.transactions.zakelijk.transacties.commonandroid.popupmenu.Item;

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
