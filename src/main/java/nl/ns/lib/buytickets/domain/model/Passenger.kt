package nl.ns.lib.buytickets.domain.model

import kotlinx.serialization.Serializable

/**
 * A passenger on the personal info screen, whose initials and surname the user fills in; audience
 * is sent back unchanged when the details are confirmed.
 */
@Serializable
data class Passenger(
    val id: String,
    val title: String,
    val subTitle: String?,
    val text: String?,
    val audience: String,
    val initials: PassengerDetail,
    val surname: PassengerDetail,
    val restrictedTargetGroupCheck: RestrictedTargetGroupCheck?,
)
