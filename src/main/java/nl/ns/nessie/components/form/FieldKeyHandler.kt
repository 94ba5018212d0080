/*
 * Moves focus between the segment fields of the chip card input as keys are released. A full
 * segment sends focus forward, and Backspace or Delete on an empty segment after the first sends
 * it back. The handler reads the shared segment list but never changes it, and it never consumes
 * the event.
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

internal class FieldKeyHandler(
    private val segments: SnapshotStateList<String>,
    private val index: Int,
    private val focusManager: FocusManager
) : (KeyEvent) -> Boolean {
    override fun invoke(event: KeyEvent): Boolean {
        val currentValue = segments[index]
        // Only key release is handled, so the text field has already applied the key to
        // segments[index] before the length check reads it.
        if (event.type == KeyEventType.KeyUp) {
            if (currentValue.length == segmentLengths[index]) {
                focusManager.moveFocus(FocusDirection.Next)
                // Returning false leaves the event unconsumed, so the text field and any other key
                // handlers still receive it.
                return false
            } else if (index > 0) {
                if ((event.key == Key.Backspace || event.key == Key.Delete) && currentValue.isEmpty()) {
                    focusManager.moveFocus(FocusDirection.Previous)
                    return false
                }
            }
        }
        return false
    }
}
