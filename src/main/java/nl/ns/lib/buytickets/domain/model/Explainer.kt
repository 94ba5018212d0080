/*
 * Serializable explainer content: title, text, optional bullet points, alternative text, button
 * label.
 */
package nl.ns.lib.buytickets.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class Explainer(
    val title: String,
    val text: String,
    val bulletPoints: List<String>?,
    val altText: String,
    val buttonText: String,
)
