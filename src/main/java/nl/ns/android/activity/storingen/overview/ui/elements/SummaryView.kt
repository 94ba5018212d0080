/*
 * Renders a one-row summary of how many ordinary disruptions and how many maintenance items a list
 * holds. The list overload counts items by subtype and passes both totals to the Int overload,
 * which draws each total beside its own marker icon with a singular or plural label. The preview
 * renders the Int overload with fixed counts inside the theme.
 */
package nl.ns.android.activity.storingen.overview.ui.elements

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import nl.ns.android.activity.storingen.overview.ui.data.DisruptionItem
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography
import nl.ns.spaghetti.R
import nl.ns.framework.localization.content.legacy.R as LegacyR

@Composable
fun SummaryView(items: List<DisruptionItem>) {
    // Items of any other DisruptionItem subtype fall into neither total; an empty list gives 0 and
    // 0, and the row is still drawn.
    val storingen = items.count { it is DisruptionItem.NormalDisruptionItem }
    val werkzaamheden = items.count { it is DisruptionItem.MaintenanceDisruptionItem }

    // Kotlin resolves this call to the Int overload below by its argument types.
    SummaryView(storingen, werkzaamheden)
}

@PreviewDayNight
@Composable
fun SummaryViewPreview() {
    // The theme wrapper is needed because the summary reads NesTheme colors and typography.
    NesTheme(
        content = {
            SummaryView(2, 3)
        }
    )
}

@SuppressLint("DesignSystem")
@Composable
fun SummaryView(storingen: Int, werkzaamheden: Int) {
    // Fills the full width on the default background, with side and bottom padding but none on
    // top.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(NesTheme.colors.bgDefault)
            .padding(
                start = 16.dp,
                end = 16.dp,
                bottom = 20.dp,
            ),
        contentAlignment = Alignment.CenterStart
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_disruption_marker_disruption),
                contentDescription = ""
            )

            // Only exactly 1 selects the singular string; 0 and 2 both take the plural.
            val disruptionText = if (storingen == 1) {
                LegacyR.string.storingen_storing
            } else {
                LegacyR.string.storingen_storingen
            }

            // The count is prefixed with a space to the localized word, e.g. 2 gives "2 " plus the
            // plural text; the 20 dp end padding separates this group from the maintenance marker.
            NesText(
                text = "$storingen ${LocalContext.current.getString(disruptionText)}",
                modifier = Modifier.padding(start = 6.dp, end = 20.dp),
                color = NesTheme.colors.textAlert,
                style = NesTypography.textSm,
            )

            Image(
                painter = painterResource(id = R.drawable.ic_disruption_marker_maintenance),
                contentDescription = ""
            )

            // Same rule as for disruptions, e.g. 3 selects the plural string.
            val maintenanceText = if (werkzaamheden == 1) {
                LegacyR.string.storingen_werkzaamheid
            } else {
                LegacyR.string.storingen_werkzaamheden
            }

            NesText(
                text = "$werkzaamheden ${LocalContext.current.getString(maintenanceText)}",
                modifier = Modifier
                    .padding(start = 2.dp),
                color = NesTheme.colors.textWarning,
                style = NesTypography.textSm
            )
        }
    }
}
