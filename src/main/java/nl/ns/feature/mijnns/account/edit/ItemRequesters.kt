/*
 * Keeps one requester per editable field in field order and looks them up by field type; the
 * factory creates fresh requesters for a list of fields.
 */
package nl.ns.feature.mijnns.account.edit

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.ui.focus.FocusRequester

class ItemRequesters(private val orderedRequesters: List<ItemRequester>) {

    private val requestersByType = orderedRequesters.associateBy(ItemRequester::itemType)

    fun forItem(item: EditableData<*>): ItemRequester = forItemType(item.type)

    /**
     * Throws NoSuchElementException for a type without a requester; with duplicate types the last
     * one wins.
     */
    fun forItemType(itemType: EditableDataType<*>) = requestersByType.getValue(itemType)

    companion object {

        fun forItems(items: List<EditableData<*>>): ItemRequesters =
            ItemRequesters(items.map {
                ItemRequester(
                    itemType = it.type,
                    bringIntoViewRequester = BringIntoViewRequester(),
                    focusRequester = FocusRequester(),
                )
            })
    }

}
