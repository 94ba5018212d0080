/*
 * Each time focus is gained, bringIntoView is launched in the given scope. The scroll runs
 * asynchronously and stops if that scope is cancelled.
 */
package nl.ns.component.common.compose

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Scrolls the element registered with [requester] into view each time this element gains focus,
 * so a focused field is not hidden behind the keyboard.
 */
fun Modifier.moveIntoViewOnFocus(requester: BringIntoViewRequester, scope: CoroutineScope): Modifier =
    onFocusEvent { focusState ->
        if (focusState.isFocused) {
            // bringIntoView suspends, which is why it is launched; losing focus before it finishes
            // does not cancel it.
            scope.launch { requester.bringIntoView() }
        }
    }
