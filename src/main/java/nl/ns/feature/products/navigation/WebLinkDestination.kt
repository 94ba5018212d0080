/*
 * External navigation destination carrying a web link's URI as a string.
 */
package nl.ns.feature.products.navigation

data class WebLinkDestination(val uri: String) : ExternalDestination
