package nl.ns.lib.registerjourney.domain.model

import java.time.ZonedDateTime

/**
 * One train leg of a trip to register: when and where it departs, where it arrives and the train.
 */
data class Leg(
    val departureDateTime: ZonedDateTime,
    val originUICCode: String,
    val destinationUICCode: String,
    val trainNumber: String,
)
