/*
 * Renders the accessibility section as a toggle row followed by bullet items split from a
 * multi-line footer string. The toggle keeps no state of its own: it shows accessibilityEnabled
 * and passes changes to onAccessibilityCheckedChange, so the caller must feed the new value back
 * before the switch moves.
 */
package nl.ns.plugin.planner.preferences.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import nl.ns.nessie.components.form.NesToggleRow
import nl.ns.nessie.components.list.NesTextListItemSize
import nl.ns.nessie.components.list.NesTextListItemUnordered
import nl.ns.nessie.theme.NesTheme
import nl.ns.plugin.planner.R

@Composable
internal fun AccessibilityTravelOptions(
    accessibilityEnabled: Boolean,
    modifier: Modifier = Modifier,
    onAccessibilityCheckedChange: (Boolean) -> Unit,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // One localized string serves as both the visible label and the content description, so
        // screen readers announce exactly what is shown.
        val label = stringResource(R.string.travel_planner_plan_options_accessibility_show_accessible_journeys)
        NesToggleRow(
            label = label,
            checked = accessibilityEnabled,
            contentDescription = label,
            onCheckedChange = onAccessibilityCheckedChange,
        )

        // Each footer line becomes a bullet item, with its leading dot removed.
        val footerText = stringResource(R.string.travel_planner_plan_options_accessibility_footer)
        // The footer "· A\n· B" yields items "A" and "B"; "· " is removed anywhere in a line, and
        // an empty line still produces an empty bullet.
        val items = footerText.split("\n").map { item ->
            item.replace("\u00B7 ", "").trim()
        }
        items.forEach { item ->
            NesTextListItemUnordered(
                size = NesTextListItemSize.Base,
                modifier = Modifier.padding(top = NesTheme.dimens.spacing_2),
                label = item,
            )
        }
    }
}
