/*
 * Provides one sample OriginDestination as a top-level constant, which Java reaches through the
 * OriginDestinationKt class.
 */
@file:JvmName("OriginDestinationKt")

package nl.ns.lib.tripdetails.domain.model

import nl.ns.lib.tripdetails.domain.model.modality.card.Platform
import nl.ns.lib.tripdetails.domain.model.modality.card.Time

/**
 * A destination showing a changed platform, planned 12 but actual 8, and a late time with a delay
 * of +5. It has no action.
 */
val TEST_ORIGIN_DESTINATION = OriginDestination(
    type = LocationType.DESTINATION,
    exitSide = "Exit on the right",
    platform = Platform(
        status = Platform.Status.CHANGED,
        planned = "12",
        actual = "8"
    ),
    subTitle = "Rotterdam",
    time = Time(
        time = "11:55",
        delay = "+5",
        status = Time.Status.LATE
    ),
    title = "Central Station",
    action = null
)
