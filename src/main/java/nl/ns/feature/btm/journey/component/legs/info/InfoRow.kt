/*
 * Renders a row of small cards for a Btm stop. The first shows wheelchair access, the second shows
 * access for the visually impaired, and then comes one card per footnote text. Each accessibility
 * flag picks both the icon and the spoken description, so the two always agree.
 */
package nl.ns.feature.btm.journey.component.legs.info

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import nl.ns.feature.planner.btm.R
import nl.ns.nessie.fundamentals.NesLayout
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * A stop's accessibility for wheelchairs and for the visually impaired, each as an icon in its
 * own small card, followed by one card per footnote.
 */
@Composable
fun InfoRow(
    isWheelChairAccessible: Boolean,
    isVisuallyAccessible: Boolean,
    footnotes: List<String>,
    modifier: Modifier = Modifier,
) {
    // Cards are spacing1 apart and centred vertically, so cards of different heights line up on
    // their centres.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(NesLayout.spacing1),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A false flag picks the icon_stop_options_no_ variant and the not-accessible description.
        // The same flag is also passed as filter.
        InfoCard {
            AccessibilityInfoIcon(
                iconRes = if (isWheelChairAccessible) R.drawable.icon_stop_options_disabled else R.drawable.icon_stop_options_no_disabled,
                filter = isWheelChairAccessible,
                contentDescription = stringResource(
                    if (isWheelChairAccessible) R.string.planner_btm_info_accessible_wheelchair else R.string.planner_btm_info_not_accessible_wheelchair,
                ),
            )
        }
        // Same pattern as the wheelchair card, driven by isVisuallyAccessible.
        InfoCard {
            AccessibilityInfoIcon(
                iconRes = if (isVisuallyAccessible) R.drawable.icon_stop_options_blind else R.drawable.icon_stop_options_no_blind,
                filter = isVisuallyAccessible,
                contentDescription = stringResource(
                    if (isVisuallyAccessible) R.string.planner_btm_info_accessible_visually_impaired else R.string.planner_btm_info_not_accessible_visually_impaired,
                ),
            )
        }
        // The two accessibility cards are always drawn. An empty footnote list adds nothing after
        // them, and footnotes keep their list order.
        footnotes.forEach { footnote ->
            InfoCard {
                NesText(text = footnote, textStyle = NesTypography.textXs)
            }
        }
    }
}
