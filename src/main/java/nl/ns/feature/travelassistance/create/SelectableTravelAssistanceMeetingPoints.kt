/*
 * Pairs the meeting points offered for choice with the selected one, which MeetingPointView
 * matches by name.
 */
package nl.ns.feature.travelassistance.create

import nl.ns.core.travelplanner.domain.model.TravelAssistanceMeetingPoint

data class SelectableTravelAssistanceMeetingPoints(
    val meetingPoints: List<TravelAssistanceMeetingPoint>,
    val selectedMeetingPoint: TravelAssistanceMeetingPoint,
)
