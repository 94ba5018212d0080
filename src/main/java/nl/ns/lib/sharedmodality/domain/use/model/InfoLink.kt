/*
 * Describes one link shown for a booking; BookingDetails keeps a list of these, empty by default.
 */
package nl.ns.lib.sharedmodality.domain.use.model

data class InfoLink(
    val icon: String,
    val title: String,
    val url: Link,
    val type: UrlType,
    val analyticsValue: String
)
