/*
 * Pairs a display title with a url for a terms entry.
 */
package nl.ns.feature.tickets.termsandconditions.model

internal data class Terms(
    val title: String,
    val url: String,
)
