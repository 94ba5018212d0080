/*
 * Serializable pair of a URL and the text for its button.
 */
package nl.ns.lib.inappalerting.data.model

import kotlinx.serialization.Serializable

@Serializable
data class CallToAction(
    val url: String,
    val buttonText: String
)
