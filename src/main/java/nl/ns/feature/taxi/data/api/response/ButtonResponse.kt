/*
 * Decoded button text; loadingContentScreenReaderText becomes null when the input omits it.
 */
package nl.ns.feature.taxi.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class ButtonResponse(
    val text: String,
    val loadingContentScreenReaderText: String? = null,
)
