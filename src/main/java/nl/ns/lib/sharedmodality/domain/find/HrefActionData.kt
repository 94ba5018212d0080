/*
 * Two required links to the same target: one for Android and one for the web.
 */
package nl.ns.lib.sharedmodality.domain.find

data class HrefActionData(
    val androidUrl: String,
    val webUrl: String,
)
