/*
 * Serializable terms entry with the same required text, url and nesIconId fields as
 * ReadAboutResponse.
 */
package nl.ns.plugin.cotraveldiscount.data.api.response

import kotlinx.serialization.Serializable

@Serializable
internal data class TermsAndConditionsResponse(
    val text: String,
    val url: String,
    val nesIconId: String,
)
