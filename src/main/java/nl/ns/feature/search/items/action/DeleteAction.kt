/*
 * Swipe action for removing a recent entry, handing SwipeAction an error-coloured background, a
 * trash icon and a localized description, and forwarding onClick unchanged.
 */
package nl.ns.feature.search.items.action

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import nl.ns.nessie.icons.R
import nl.ns.nessie.theme.NesTokens

@Composable
internal fun DeleteAction(onClick: () -> Unit) {
    // Label text is resolved here, inside the composable.
    SwipeAction(
        background = NesTokens.applied.formColorError,
        icon = R.drawable.ic_nes_32x32_trash,
        content = stringResource(nl.ns.framework.localization.content.R.string.search_remove_recent_action_description),
        onClick = onClick
    )
}
