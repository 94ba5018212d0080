/*
 * Draws a meeting-point chooser with a label, one radio button for each offered point, and the
 * minutes-before text for the selected point. A tap only reports the tapped point through
 * onMeetingPointSelected. The checked state comes only from the passed-in
 * SelectableTravelAssistanceMeetingPoints, so the selection shown changes only when the caller
 * supplies a new value.
 */
package nl.ns.feature.travelassistance.create

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.core.travelplanner.domain.model.TravelAssistanceMeetingPoint
import nl.ns.nessie.components.button.NesRadioButton
import nl.ns.nessie.components.form.NesLabel
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens

@Composable
fun MeetingPointView(
    selectableTravelAssistanceMeetingPoints: SelectableTravelAssistanceMeetingPoints,
    modifier: Modifier = Modifier,
    onMeetingPointSelected: (meetingPoint: TravelAssistanceMeetingPoint) -> Unit = {},
) {
    Column(
        modifier = modifier.background(NesTokens.colors.contentBackgroundDefault),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        NesLabel(
            text = stringResource(R.string.travel_assistance_meetingpoint_label),
            modifier = Modifier.heightIn(min = 32.dp),
        )
        // A button is checked when its name equals the selected point's name, so points with the
        // same name all show as checked. An empty list leaves only the label and the time text.
        selectableTravelAssistanceMeetingPoints.meetingPoints.forEach { meetingPoint ->
            NesRadioButton(
                text = meetingPoint.name,
                checked = meetingPoint.name == selectableTravelAssistanceMeetingPoints.selectedMeetingPoint.name,
                onClick = {
                    onMeetingPointSelected(meetingPoint)
                },
            )
        }
        // The minutes always come from selectedMeetingPoint, even when that point is not in
        // meetingPoints.
        MeetingPointTimeBeforeText(
            modifier = Modifier.padding(top = 8.dp, bottom = 4.dp),
            minutesBefore = selectableTravelAssistanceMeetingPoints.selectedMeetingPoint.minutesBefore,
        )
    }
}

@PreviewDayNight
@Composable
fun MeetingPointViewPreview() {
    NesTheme {
    }
}
