/*
 * Fixed sample SavedTripsWidget values for the Content, Promotional, Error and Default variants,
 * compiled for Java into a class named SavedTripsWidgetKt. The disruption, delay, track-change and
 * cached-error samples derive from TEST_SAVED_TRIPS_CONTENT, so changing that base changes them
 * too.
 */
@file:JvmName("SavedTripsWidgetKt")

package nl.ns.lib.homepage.domain.model

import java.time.ZonedDateTime

/**
 * Pipe-separated key=value parameters; its planned times 17:09 and 17:44 at +02:00 match
 * departureTime and arrivalTime below, so edit them together.
 */
const val TEST_CTX_RECON =
    "arnu|fromStation=8400263|requestedFromStation=8400263|toStation=8400387|requestedToStation=8400387|plannedFromTime=2025-07-24T17:09:00+02:00|plannedArrivalTime=2025-07-24T17:44:00+02:00|excludeHighSpeedTrains=false|searchForAccessibleTrip=true|addChangeTime=5|localTrainsOnly=false|travelAssistance=false|tripSummaryHash=2128560026"
const val TEST_ERROR_MESSAGE = "Loading failed"
/**
 * Base trip with every delay, changed-track, guidance and disruption field null and isCancelled
 * false, so each copy below differs only in the fields it sets.
 */
val TEST_SAVED_TRIPS_CONTENT = SavedTripsWidgetContent.Content(
    tripDate = "Thu, Jul 24",
    lastUpdated = "Last updated:",
    lastUpdatedDateTime = ZonedDateTime.parse("2025-07-24T13:02:51Z"),
    departureStation = "Groningen",
    arrivalStation = "Leeuwarden",
    departureTime = "17:09",
    arrivalTime = "17:44",
    departureDelay = null,
    arrivalDelay = null,
    isCancelled = false,
    ctxRecon = TEST_CTX_RECON,
    departureTrack = "Track 3",
    arrivalTrack = "Track 6b",
    changedDepartureTrackName = null,
    changedArrivalTrackName = null,
    headerTitle = "Your planned trip",
    headerButton = "Saved trips",
    guidanceMessage = null,
    disruptionMessage = null,
    disruptionType = null,
)

val TEST_SAVED_TRIPS_WIDGET = SavedTripsWidget(
    content = TEST_SAVED_TRIPS_CONTENT
)

/**
 * Holds a whole SavedTripsWidget, like the other samples, with disruptionMessage and
 * disruptionType set together.
 */
val TEST_SAVED_TRIPS_CONTENT_DISRUPTION = SavedTripsWidget(
    content = TEST_SAVED_TRIPS_CONTENT.copy(
        disruptionMessage = "Disruption",
        disruptionType = SavedTripsWidgetContent.SavedTripsDisruptionType.DISRUPTION
    )
)

val TEST_SAVED_TRIPS_CONTENT_DELAY = SavedTripsWidget(
    content = TEST_SAVED_TRIPS_CONTENT.copy(
        departureDelay = "+5",
        arrivalDelay = "+7",
    )
)

val TEST_SAVED_TRIPS_CONTENT_TRACK_CHANGE = SavedTripsWidget(
    content = TEST_SAVED_TRIPS_CONTENT.copy(
        changedDepartureTrackName = "Track 6",
        changedArrivalTrackName = "Track 4",
    )
)

val TEST_SAVED_TRIPS_PROMOTIONAL_CONTENT = SavedTripsWidgetContent.Promotional(
    title = "Plan and save your trip",
    message = "Then we will show you all the information you need. Are you on board?",
    headerTitle = "Your journey",
    headerButton = "Saved trips",
)

val TEST_SAVED_TRIPS_PROMOTIONAL = SavedTripsWidget(
    content = TEST_SAVED_TRIPS_PROMOTIONAL_CONTENT
)

val TEST_SAVED_TRIPS_ERROR = SavedTripsWidget(
    SavedTripsWidgetContent.Error(
        message = TEST_ERROR_MESSAGE,
        cachedContent = null
    )
)

/**
 * Same message as TEST_SAVED_TRIPS_ERROR; the two error samples differ only in cachedContent.
 */
val TEST_SAVED_TRIPS_ERROR_WITH_CONTENT = SavedTripsWidget(
    SavedTripsWidgetContent.Error(
        message = TEST_ERROR_MESSAGE,
        cachedContent = TEST_SAVED_TRIPS_CONTENT
    )
)

val TEST_SAVED_TRIP_DEFAULT = SavedTripsWidget(
    content = SavedTripsWidgetContent.Default,
)
