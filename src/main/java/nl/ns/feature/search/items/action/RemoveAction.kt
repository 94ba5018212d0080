/*
 * Swipe action for removing a favorite, handing SwipeAction an error-coloured background, an
 * unfavorite heart icon and the same remove-favorite description FavoriteButton uses.
 */
package nl.ns.feature.search.items.action

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import nl.ns.nessie.icons.R
import nl.ns.nessie.theme.NesTokens

@Composable
internal fun RemoveAction(onClick: () -> Unit) {
    // onClick is passed through unchanged.
    SwipeAction(
        background = NesTokens.applied.formColorError,
        icon = R.drawable.ic_nes_32x32_heart_unfavorite,
        content = stringResource(nl.ns.framework.localization.content.R.string.search_remove_favorite_action_description),
        onClick = onClick
    )
}
