/*
 * Shows a trip duration, given in minutes, as one bold line of text inside a row. The minutes are
 * formatted in hours-colon-minutes form, and the formatter's separate spoken description is
 * attached to the text for accessibility.
 */
package nl.ns.feature.planner.trips.list.item.time

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import nl.ns.component.planner.formatter.FormattedDuration
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesTypography

@SuppressLint("DesignSystem")
@Composable
fun JourneyTime(
    minutes: Int,
    modifier: Modifier = Modifier
) {
    // Reading LocalContext ties this to the composition, and the formatter returns both a display
    // text and a content description.
    val formattedDuration = FormattedDuration.getFormattedDuration(LocalContext.current, minutes, FormattedDuration.Type.HoursColonMinutes)
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            modifier = Modifier.semantics {
                // Screen readers get this description, not just the colon-separated text.
                contentDescription = formattedDuration.contentDescription
            },
            text = formattedDuration.text,
            style = NesTypography.textBoldBase,
            color = NesTheme.colors.textDefault
        )
    }
}
