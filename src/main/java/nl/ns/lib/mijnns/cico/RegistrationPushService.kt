package nl.ns.lib.mijnns.cico

/**
 * A card's registration for check-in and check-out push messages, as the push service holds it.
 */
data class RegistrationPushService(
    val uuid: String,
    val checkInMessage: Boolean,
    val checkOutMessage: Boolean,
    val silentPushMessage: Boolean,
)
