/*
 * Serializable button model holding its label plus optional screen-reader text, which may be null.
 */
package nl.ns.lib.buytickets.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class Button(
    val text: String,
    val loadingContentScreenReaderText: String?,
)
