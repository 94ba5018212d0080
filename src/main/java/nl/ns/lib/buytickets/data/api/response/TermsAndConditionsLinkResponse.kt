/*
 * Text-and-URL pair, internal, so usable only inside this module.
 */
package nl.ns.lib.buytickets.data.api.response

import kotlinx.serialization.Serializable

@Serializable
internal data class TermsAndConditionsLinkResponse(
    val text: String,
    val url: String,
)
