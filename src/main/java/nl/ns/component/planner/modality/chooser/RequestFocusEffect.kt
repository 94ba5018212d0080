/*
 * Requests focus through the given focus requester from within a suspending context.
 */
package nl.ns.component.planner.modality.chooser

import androidx.compose.ui.focus.FocusRequester

private suspend fun RequestFocusEffect(focusRequester: FocusRequester) {
    focusRequester.requestFocus()
}
