/*
 * After each new Success state that is not saving, focuses and scrolls to the first field with an
 * error. When no field has an error but a general error exists, it brings the shared requester
 * into view instead.
 */
package nl.ns.feature.mijnns.account.edit

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.ExperimentalComposeUiApi

@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun ScrollToErrorEffect(
    state: State,
    requesters: ItemRequesters,
    requester: BringIntoViewRequester
) {
    if (state is State.Success) {
        LaunchedEffect(state) {
            if (!state.inProgress) {
                state.firstErrorItem?.let { item ->
                    requesters.forItem(item).focusAndBringIntoView()
                } ?: run {
                    if (state.error != null) {
                        requester.bringIntoView()
                    }
                }
            }
        }
    }
}
