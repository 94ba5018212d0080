/*
 * Contract for a popup menu entry: a display label plus the value it carries.
 */
package nl.ns.feature.mijnns.transactions.zakelijk.transacties.commonandroid.popupmenu;

public interface Item<T> {
    String getLabel();

    T getItem();
}
