/*
 * Shows one line of strong-colored base text that puts a pluralized minute count into the
 * meeting-point "time before" sentence.
 */
package nl.ns.feature.travelassistance.create

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.res.stringResource
import nl.ns.framework.localization.content.R
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Composable
internal fun MeetingPointTimeBeforeText(
    minutesBefore: Int,
    modifier: Modifier = Modifier,
) {
    // The count is passed twice: once to pick the plural form and once as the format argument. For
    // example, in English 1 picks the singular form and 5 the plural form.
    val minutesString = LocalResources.current.getQuantityString(R.plurals.global_minutes, minutesBefore, minutesBefore)
    NesText(
        modifier = modifier,
        text = stringResource(R.string.travel_assistance_meetingpoint_time_before, minutesString),
        color = NesTokens.colors.contentTextStrong,
        style = NesTypography.textBase,
    )
}
