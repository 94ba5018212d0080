/*
 * Holds, in final fields, the clicked list item and the caller-chosen type, and is posted on the
 * EventBus when an item is picked.
 */
package nl.ns.commonandroid.customviews.dialog.list;

/**
 * Event for click on items in ListFragments.
 */
public final class OnListItemClickedEvent {

    private final ListItem listItem;
    private final int type;

    public OnListItemClickedEvent(ListItem listItem, int type) {
        this.listItem = listItem;
        this.type = type;
    }

    public ListItem getListItem() {
        return listItem;
    }

    public int getType() {
        return type;
    }
}
