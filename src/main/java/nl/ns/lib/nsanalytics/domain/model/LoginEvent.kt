/*
 * Login payload holding the NSR hash, a timestamp kept as a string, an ad-personalisation flag and
 * the events.
 */
package nl.ns.lib.nsanalytics.domain.model

data class LoginEvent(
    val nsrHash: String,
    val timestampMicroSeconds: String,
    val nonPersonalizedAds: Boolean,
    val events: List<EventItem>,
)
