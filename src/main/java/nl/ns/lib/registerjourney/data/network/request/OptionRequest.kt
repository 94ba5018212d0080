/*
 * Serializable request body that names one extra travel option by its OptionType.
 */
package nl.ns.lib.registerjourney.data.network.request

import kotlinx.serialization.Serializable

@Serializable
internal data class OptionRequest(
    val type: OptionType
)
