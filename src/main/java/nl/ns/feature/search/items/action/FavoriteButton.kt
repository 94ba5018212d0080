/*
 * Heart icon button that toggles a location's favorite state through a
 * SearchSuggestionActionCallback. The single isMyLocation flag chooses the icon, the accessibility
 * description and which callback method a tap calls, so the three always agree. A preview renders
 * the filled-heart variant with a callback whose methods do nothing.
 */
package nl.ns.feature.search.items.action

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import nl.ns.feature.search.items.SearchSuggestionActionCallback
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation
import nl.ns.lib.places.model.autocomplete.TEST_AUTO_COMPLETE_LOCATION_STATION
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.button.NesIconButton
import nl.ns.nessie.icons.R
import nl.ns.nessie.theme.NesTheme

@Composable
fun FavoriteButton(
    location: AutoCompleteLocation,
    callback: SearchSuggestionActionCallback
) {
    // Read once per composition; the click lambda keeps this value, so a tap acts on the state the
    // button currently shows.
    val isMyLocation = location.isMyLocation
    // True gives the filled heart, false the outline heart.
    val icon = if (isMyLocation) R.drawable.ic_nes_32x32_heart_filled else R.drawable.ic_nes_32x32_heart
    val buttonType = NesButtonType.tertiary
    // The description names the action a tap will take, not the current state.
    val description = stringResource(
        if (isMyLocation)
            nl.ns.framework.localization.content.R.string.search_remove_favorite_action_description
        else
            nl.ns.framework.localization.content.R.string.search_add_favorite_action_description
    )
    NesIconButton(
        icon = icon,
        type = buttonType,
        contentDescription = description,
        onClick = {
            if (isMyLocation) {
                // Shown as filled, so tapping asks the callback to remove the favorite.
                callback.onRemoveFavorite(location)
            } else {
                // Shown as an outline, so tapping asks the callback to add the favorite.
                callback.onAddFavorite(location)
            }
        }
    )
}

@Composable
@PreviewDayNight
fun FavoriteButtonPreview() {
    NesTheme {
        // isMyLocation is set to true so the preview shows the filled heart and the remove
        // description.
        FavoriteButton(location = TEST_AUTO_COMPLETE_LOCATION_STATION.copy(isMyLocation = true), callback = object : SearchSuggestionActionCallback {
            override fun onAddFavorite(location: AutoCompleteLocation) {
            }

            override fun onRemoveFavorite(location: AutoCompleteLocation) {
            }

            override fun onRemoveFromHistory(location: AutoCompleteLocation) {
            }

            override fun onEditFavorite(location: AutoCompleteLocation) {
            }
        })
    }
}
