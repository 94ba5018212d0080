/*
 * Draws a default-style divider, indented at its start by the theme's spacing_14 dimension. It
 * takes no parameters, so every call looks the same.
 */
package nl.ns.feature.search.screen

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.theme.NesTheme

@Composable
fun SuggestionsDivider() {
    NesDivider(
        type = NesDividerType.Default,
        modifier = Modifier.padding(start = NesTheme.dimens.spacing_14),
    )
}
