/*
 * Pairs a display label with the value it carries.
 */
package nl.ns.android.commonandroid.popupmenu;

public interface Item<T> {
    String getLabel();
    T getItem();
}
