/*
 * A kotlinx serializable wrapper that holds one required text field.
 */
package nl.ns.lib.buytickets.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class NewsLetterPreferenceCollapsedResponse(
    val text: String,
)
