/*
 * Serializable button label whose screen reader loading text defaults to null when absent.
 */
package nl.ns.lib.buytickets.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class ButtonResponse(
    val text: String,
    val loadingContentScreenReaderText: String? = null,
)
