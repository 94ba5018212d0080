/*
 * Swipe action for editing a favorite, handing SwipeAction the brand tertiary colour, an edit icon
 * and a localized description, and forwarding onClick unchanged.
 */
package nl.ns.feature.search.items.action

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import nl.ns.nessie.icons.R
import nl.ns.nessie.theme.NesTokens

@Composable
internal fun EditAction(onClick: () -> Unit) {
    // Label text is resolved here, inside the composable.
    SwipeAction(
        background = NesTokens.colors.brandTertiaryDefault,
        icon = R.drawable.ic_nes_32x32_edit,
        content = stringResource(nl.ns.framework.localization.content.R.string.search_edit_favorite_action_description),
        onClick = onClick
    )
}
