/*
 * Shows a menu-dots icon button that opens a dropdown of actions for one autocomplete location and
 * passes the chosen action to a SearchSuggestionActionCallback. The open or closed state is a
 * remembered Boolean, changed only through the private expand and collapse helpers. Each item's
 * click runs its callback before it closes the menu. The first item edits or saves the location
 * depending on isMyLocation. A second remove item appears only for recent or favorite suggestion
 * types.
 */
package nl.ns.feature.search.items.action

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.PopupProperties
import nl.ns.feature.search.items.SearchSuggestionActionCallback
import nl.ns.feature.search.items.SearchSuggestionType
import nl.ns.framework.localization.content.R
import nl.ns.framework.localization.content.legacy.R as LegacyR
import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation
import nl.ns.nessie.components.button.NesIconButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.icons.R as IconsR
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Composable
fun ContextMenuButton(
    formattedName: String,
    location: AutoCompleteLocation,
    type: SearchSuggestionType,
    callback: SearchSuggestionActionCallback,
) {
    Box {
        // remember keeps the flag across recompositions; without it, each recomposition would
        // reset the menu to closed.
        val expanded = remember { mutableStateOf(false) }
        NesIconButton(
            onClick = { expanded.expandMenu() },
            contentDescription = stringResource(LegacyR.string.favorite_place_menu_button_blind, formattedName),
            icon = IconsR.drawable.ic_nes_32x32_menu_dots_xs,
            type = NesButtonType.Tertiary,
        )
        DropdownMenu(
            expanded = expanded.isExpanded,
            onDismissRequest = { expanded.collapseMenu() },
            modifier = Modifier.background(NesTheme.colors.bgElevated),
            properties = PopupProperties(focusable = true),
        ) {
            if (location.isMyLocation) {
                SimpleDropdownMenuItem(
                    stringResource(id = LegacyR.string.auto_suggest_modify),
                    onClick = {
                        callback.onEditFavorite(location)
                        expanded.collapseMenu()
                    },
                )
            } else {
                SimpleDropdownMenuItem(
                    stringResource(R.string.global_save),
                    onClick = {
                        callback.onAddFavorite(location)
                        expanded.collapseMenu()
                    },
                )
            }

            // Both remove entries share one label but reach different callbacks: history removal
            // for recent locations and favorite removal for favorites; any other type gets no
            // remove entry.
            when (type) {
                SearchSuggestionType.RecentLocations -> {
                    SimpleDropdownMenuItem(
                        stringResource(id = LegacyR.string.auto_suggest_remove),
                        onClick = {
                            callback.onRemoveFromHistory(location)
                            expanded.collapseMenu()
                        },
                    )
                }
                SearchSuggestionType.FavoriteLocations -> {
                    SimpleDropdownMenuItem(
                        stringResource(LegacyR.string.auto_suggest_remove),
                        onClick = {
                            callback.onRemoveFavorite(location)
                            expanded.collapseMenu()
                        },
                    )
                }

                else -> {}
            }
        }
    }
}

/**
 * Reading this in the DropdownMenu call reads the state's value, so that composition updates
 * whenever the helpers change it.
 */
private var MutableState<Boolean>.isExpanded: Boolean
    get() = value
    set(value) {
        this.value = value
    }

private fun MutableState<Boolean>.collapseMenu() {
    isExpanded = false
}

private fun MutableState<Boolean>.expandMenu() {
    isExpanded = true
}

@Composable
private fun SimpleDropdownMenuItem(text: String, onClick: () -> Unit) {
    DropdownMenuItem(
        onClick = onClick,
    ) {
        NesText(
            text = text,
            color = NesTheme.colors.textDefault,
            style = NesTypography.textBase,
        )
    }
}
