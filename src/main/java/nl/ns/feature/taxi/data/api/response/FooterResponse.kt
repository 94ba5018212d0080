/*
 * Decoded footer payload that holds exactly one required button, with no default value.
 */
package nl.ns.feature.taxi.data.api.response

import kotlinx.serialization.Serializable

@Serializable
internal data class FooterResponse(
    val button: ButtonResponse,
)
