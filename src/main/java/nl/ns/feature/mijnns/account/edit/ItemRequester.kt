/*
 * Pairs one editable field type with the Compose requesters that scroll it into view and move
 * input focus to it.
 */
package nl.ns.feature.mijnns.account.edit

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.ui.focus.FocusRequester

data class ItemRequester(
    val itemType: EditableDataType<*>,
    val bringIntoViewRequester: BringIntoViewRequester,
    val focusRequester: FocusRequester,
) {

    suspend fun bringIntoView() {
        bringIntoViewRequester.bringIntoView()
    }

    fun focus() {
        focusRequester.requestFocus()
    }

    /**
     * Focus is requested first, then the suspending scroll runs.
     */
    suspend fun focusAndBringIntoView() {
        focus()
        bringIntoView()
    }

}
