/*
 * External destination wrapping one URI string, compared by value.
 */
package nl.ns.feature.buytickets.navigation

data class WebLinkDestination(
    val uri: String
) : ExternalDestination
