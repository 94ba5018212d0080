/*
 * Shows a one-row summary with two counts, one for normal disruptions and one for maintenance
 * items, each with a marker icon and a singular or plural label. The list overload counts the
 * items of each subtype and hands both numbers to the count overload, which draws the row. The
 * preview calls the count overload inside NesTheme, so it needs no list. Items of any other
 * DisruptionItem subtype are left out of both numbers.
 */
package nl.ns.feature.disruptions.overview.elements

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import nl.ns.feature.disruptions.R
import nl.ns.feature.disruptions.overview.data.DisruptionItem
import nl.ns.framework.localization.content.legacy.R as LegacyR
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Composable
fun SummaryView(items: List<DisruptionItem>) {
    // Counts by runtime subtype: a list with three normal items and one maintenance item gives
    // disruptions = 3 and maintenanceItems = 1. An empty list gives 0 for both.
    val disruptions = items.count { it is DisruptionItem.NormalDisruptionItem }
    val maintenanceItems = items.count { it is DisruptionItem.MaintenanceDisruptionItem }
    return SummaryView(
        normalCount = disruptions,
        maintenanceCount = maintenanceItems,
    )
}

@Composable
@PreviewDayNight
fun SummaryViewPreview() {
    NesTheme {
        SummaryView(normalCount = 6, maintenanceCount = 2)
    }
}

/**
 * Both counts are shown even when they are zero. A zero count still gets its icon and a plural
 * label.
 */
@SuppressLint("DesignSystem")
@Composable
fun SummaryView(
    normalCount: Int,
    maintenanceCount: Int,
) = Box(
    modifier = Modifier
        .fillMaxWidth()
        .background(NesTokens.colors.contentBackgroundDefault)
        .padding(start = 16.dp, end = 16.dp, bottom = 20.dp),
    contentAlignment = Alignment.CenterStart,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The null contentDescription makes the icon decorative, so accessibility services read
        // only the text next to it.
        Image(
            painter = painterResource(R.drawable.ic_disruption_marker_disruption),
            contentDescription = null,
        )
        // The singular string is chosen only when the count is exactly 1. A count of 0, 2 or 6
        // uses the plural string.
        val disruptionText = LocalContext.current.getString(
            if (normalCount == 1) LegacyR.string.storingen_storing else LegacyR.string.storingen_storingen,
        )
        // Joins the number and the label with a space, so a count of 6 renders as "6 " followed by
        // the plural label. The 20dp end padding separates this group from the maintenance group.
        NesText(
            text = "$normalCount $disruptionText",
            modifier = Modifier.padding(start = 6.dp, end = 20.dp),
            color = NesTokens.colors.systemCriticalDefault,
            style = NesTypography.textSm,
        )
        Image(
            painter = painterResource(R.drawable.ic_disruption_marker_maintenance),
            contentDescription = null,
        )
        // Follows the same rule as the disruption label: only a maintenanceCount of exactly 1
        // picks the singular string.
        val maintenanceText = LocalContext.current.getString(
            if (maintenanceCount == 1) LegacyR.string.storingen_werkzaamheid else LegacyR.string.storingen_werkzaamheden,
        )
        // Uses a 2dp start gap, which is smaller than the 6dp gap after the disruption icon, and
        // it has no end padding because it is the last element in the row.
        NesText(
            text = "$maintenanceCount $maintenanceText",
            modifier = Modifier.padding(start = 2.dp),
            color = NesTokens.colors.systemAttentionAccent,
            style = NesTypography.textSm,
        )
    }
}
