/*
 * Holds only a platform string and push token, without message flags.
 */
package nl.ns.android.service.backendapis.rps

data class UpdateTokenServiceBody(
        val platform: String,
        val pushToken: String
)
