/*
 * Data the push service returns for a registration: identifiers, push token, language and three
 * message flags.
 */
package nl.ns.android.service.backendapis.rps

data class RegistrationResponse(
    val uuid: String,
    val platform: String,
    val pushToken: String,
    val language: String,
    val checkInMessage: Boolean,
    val checkOutMessage: Boolean,
    val silentPushMessage: Boolean
)
