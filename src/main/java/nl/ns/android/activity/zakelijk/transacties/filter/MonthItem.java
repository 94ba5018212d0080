/*
 * Wraps a Month so a popup menu can show its name and hand the same Month back when it is picked.
 */
package nl.ns.android.activity.zakelijk.transacties.filter;

import nl.ns.android.commonandroid.popupmenu.Item;

/**
 * Popup item for a month; its label is the month's name and the chosen value keeps the 1-based
 * index.
 */
public class MonthItem implements Item<MonthItem.Month> {
    private final Month month;

    public MonthItem(Month month) {
        this.month = month;
    }

    @Override
    public String getLabel() {
        return Month.getName(month);
    }

    @Override
    public Month getItem() {
        return month;
    }

    public static class Month {
        private final int index;
        private final String name;

        public Month(int index, String name) {
            this.index = index;
            this.name = name;
        }

        /**
         * A package-private static accessor. It returns the same text as the Month's own getLabel.
         */
        static String getName(Month month) {
            return month.name;
        }

        /**
         * The index is stored as given and never checked against a range of months.
         */
        public int getIndex() {
            return index;
        }

        public String getLabel() {
            return name;
        }
    }
}
