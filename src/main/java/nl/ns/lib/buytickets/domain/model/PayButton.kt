/*
 * Serializable pay button with a label, optional screen-reader text for loading, and a request
 * path.
 */
package nl.ns.lib.buytickets.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class PayButton(
    val text: String,
    val loadingContentScreenReaderText: String?,
    val requestPath: String,
)
