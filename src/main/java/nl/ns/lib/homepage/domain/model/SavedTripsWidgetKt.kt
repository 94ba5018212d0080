@file:JvmName("SavedTripsWidgetKt")

package nl.ns.lib.homepage.domain.model

import java.time.ZonedDateTime

/**
 * Its planned times and flags match the trip in the fixture content below, so tests that parse it
 * agree with the displayed fields.
 */
const val TEST_CTX_RECON =
    "arnu|fromStation=8400263|requestedFromStation=8400263|toStation=8400387|requestedToStation=8400387|plannedFromTime=2025-07-24T17:09:00+02:00|plannedArrivalTime=2025-07-24T17:44:00+02:00|excludeHighSpeedTrains=false|searchForAccessibleTrip=true|addChangeTime=5|localTrainsOnly=false|travelAssistance=false|tripSummaryHash=2128560026"
const val TEST_ERROR_MESSAGE = "Loading failed"
val TEST_SAVED_TRIPS_CONTENT = SavedTripsWidgetContent.Content(
    title = "Thu, Jul 24",
    lastUpdatedTitle = "Last updated:",
    lastUpdatedTime = ZonedDateTime.parse("2025-07-24T13:02:51Z"),
    from = "Groningen",
    to = "Leeuwarden",
    departureTime = "17:09",
    arrivalTime = "17:44",
    hasSpecialDeparturePlatform = false,
    ctxRecon = TEST_CTX_RECON,
    departurePlatform = "Track 3",
    arrivalPlatform = "Track 6b",
    subtitle = "Your planned trip",
    link = "Saved trips"
)

val TEST_SAVED_TRIPS_WIDGET = SavedTripsWidget(
    content = TEST_SAVED_TRIPS_CONTENT
)

val TEST_SAVED_TRIPS_CONTENT_DISRUPTION = SavedTripsWidget(
    content = TEST_SAVED_TRIPS_CONTENT.copy(
        label = "Disruption",
        disruptionType = SavedTripsWidgetContent.SavedTripsDisruptionType.DISRUPTION
    )
)

/**
 * Delay variant keeps the planned times and adds offsets such as "+5", so both values are present
 * for rendering.
 */
val TEST_SAVED_TRIPS_CONTENT_DELAY = SavedTripsWidget(
    content = TEST_SAVED_TRIPS_CONTENT.copy(
        actualDepartureTime = "+5",
        actualArrivalTime = "+7",
    )
)

/**
 * Track change keeps the original platforms and adds the new ones, so old and new can be shown
 * side by side.
 */
val TEST_SAVED_TRIPS_CONTENT_TRACK_CHANGE = SavedTripsWidget(
    content = TEST_SAVED_TRIPS_CONTENT.copy(
        newDeparturePlatform = "Track 6",
        newArrivalPlatform = "Track 4",
    )
)

val TEST_SAVED_TRIPS_PROMOTIONAL_CONTENT = SavedTripsWidgetContent.Promotional(
    title = "Plan and save your trip",
    content = "Then we will show you all the information you need. Are you on board?",
    subtitle = "Your journey",
    link = "Saved trips",
)

val TEST_SAVED_TRIPS_PROMOTIONAL = SavedTripsWidget(
    content = TEST_SAVED_TRIPS_PROMOTIONAL_CONTENT
)

val TEST_SAVED_TRIPS_ERROR = SavedTripsWidget(
    SavedTripsWidgetContent.Error(
        errorTitle = TEST_ERROR_MESSAGE,
        cachedItem = null
    )
)

/**
 * Error that still carries the last loaded content, unlike the error above whose cached item is
 * null.
 */
val TEST_SAVED_TRIPS_ERROR_WITH_CONTENT = SavedTripsWidget(
    SavedTripsWidgetContent.Error(
        errorTitle = TEST_ERROR_MESSAGE,
        cachedItem = TEST_SAVED_TRIPS_CONTENT
    )
)

val TEST_SAVED_TRIP_DEFAULT = SavedTripsWidget(
    content = SavedTripsWidgetContent.Default,
)
