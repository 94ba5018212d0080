/*
 * Provides one fixed sample OriginDestinationResponse, and JvmName sets the Java class name for
 * this file.
 */
@file:JvmName("OriginDestinationResponseKt")

package nl.ns.lib.tripdetails.data.model.modality

import nl.ns.lib.tripdetails.data.model.modality.card.PlatformResponse

/**
 * Action keeps its null default; platform and time pass their arguments by position, so the order
 * must match those constructors.
 */
val TEST_ORIGIN_DESTINATION_RESPONSE = OriginDestinationResponse(
    exitSide = "Rechts",
    platform = PlatformResponse(
        "8",
        PlatformResponse.Status.CHANGED,
        "9"
    ),
    subTitle = "Eindhoven",
    time = TimeResponse(
        "11:52",
        "+5",
        TimeResponse.Status.LATE
    ),
    title = "Bushalte"
)
