/*
 * Renders the accessibility preference as a toggle followed by a bulleted list built from a
 * localized footer string. The composable keeps no state of its own: the toggle only reports
 * changes through the callback. The caller must pass the new value back as accessibilityEnabled
 * for the switch to move.
 */
package nl.ns.feature.planner.preferences.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import nl.ns.framework.localization.content.R
import nl.ns.nessie.components.form.NesToggleRow
import nl.ns.nessie.components.list.NesTextListItemSize
import nl.ns.nessie.components.list.NesTextListItemUnordered
import nl.ns.nessie.theme.NesTheme

@Composable
fun AccessibilityTravelOptions(accessibilityEnabled: Boolean, modifier: Modifier = Modifier, onAccessibilityCheckedChange: (Boolean) -> Unit) {
    Column(modifier = modifier.fillMaxWidth()) {
        // The same text serves as both label and content description, so screen readers announce
        // exactly what is shown.
        val toggleText = stringResource(id = R.string.travel_planner_plan_options_accessibility_show_accessible_journeys)
        NesToggleRow(
            checked = accessibilityEnabled,
            onCheckedChange = onAccessibilityCheckedChange,
            label = toggleText,
            contentDescription = toggleText,
        )
        val accessibilityText = stringResource(id = R.string.travel_planner_plan_options_accessibility_footer)
        // The footer lists one requirement per line, each prefixed with a bullet
        for (requirement in accessibilityText.split("\n").map { it.replace("· ", "").trim() }) {
            // Every "· " in a line is removed and the line is trimmed, so "· Step-free" becomes
            // "Step-free". A blank line still produces an empty item.
            NesTextListItemUnordered(
                modifier = Modifier.padding(top = NesTheme.dimens.spacing_2),
                size = NesTextListItemSize.Base,
                label = requirement,
            )
        }
    }
}
