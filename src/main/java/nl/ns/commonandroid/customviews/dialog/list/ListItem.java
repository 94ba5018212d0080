package nl.ns.commonandroid.customviews.dialog.list;

/**
 * Interface for item in SimpleListDialogFragment.
 *
 * @param <T>
 */
public interface ListItem<T> {
    /**
     * Returns resource id of text shown in ListItem.
     *
     * @return {@link int}
     */
    public int getTextResourceId();

    /**
     * Returns item of T.
     *
     * @return {@link T}
     */
    public T getItem();
}
