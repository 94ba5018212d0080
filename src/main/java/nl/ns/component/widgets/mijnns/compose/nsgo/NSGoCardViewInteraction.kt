/*
 * Callback contract for a list item click and an action button selection.
 */
package nl.ns.component.widgets.mijnns.compose.nsgo

internal interface NSGoCardViewInteraction {
    fun onListItemClick(listItem: NSGoListItemData)

    fun onActionButtonSelected()
}
