/*
 * Moves focus among the chipcard's four digit fields when a key is released. Focus goes forward
 * once the field at index holds four characters. It goes back when Backspace or Delete is released
 * in an empty field other than the first.
 */
package nl.ns.nessie.components.form

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type

internal class FocusKeyHandler(
    private val valueList: SnapshotStateList<String>,
    private val index: Int,
    private val focusManager: FocusManager,
) : (KeyEvent) -> Boolean {
    override fun invoke(keyEvent: KeyEvent): Boolean {
        val value = valueList[index]
        // Any released key counts here, not only digits, so a full field passes focus on even
        // after a cursor key.
        if (keyEvent.type == KeyEventType.KeyUp && value.length == 4) {
            focusManager.moveFocus(FocusDirection.Next)
        } else if (index > 0) {
            if (keyEvent.type == KeyEventType.KeyUp) {
                if ((keyEvent.key == Key.Backspace || keyEvent.key == Key.Delete) && value.isEmpty()) {
                    focusManager.moveFocus(FocusDirection.Previous)
                }
            }
        }
        // Returning false leaves the event unconsumed, so the text field still handles it.
        return false
    }
}
