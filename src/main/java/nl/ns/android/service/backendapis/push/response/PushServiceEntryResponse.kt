/*
 * Pairs a service key and localized text with an enabled flag that can be changed in place.
 */
package nl.ns.android.service.backendapis.push.response

data class PushServiceEntryResponse(
    val serviceKey: String,
    val localized: PushTextLocalization,
    var enabled: Boolean
)
