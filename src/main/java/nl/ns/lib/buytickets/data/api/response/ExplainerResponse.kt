/*
 * Serializable explainer payload; bulletPoints is the only optional field and defaults to null
 * when absent.
 */
package nl.ns.lib.buytickets.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class ExplainerResponse(
    val title: String,
    val text: String,
    val bulletPoints: List<String>? = null,
    val altText: String,
    val buttonText: String,
)
