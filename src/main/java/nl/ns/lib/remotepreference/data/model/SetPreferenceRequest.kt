/*
 * Request body for setting remote preferences: key/value/type entries plus scope, restriction flag
 * and allowed clients, with both lists defaulting to empty.
 */
package nl.ns.lib.remotepreference.data.model

import kotlinx.serialization.Serializable

@Serializable
internal data class SetPreferenceRequest(
    val values: List<Preference> = emptyList(),
    val scope: String,
    val restricted: Boolean,
    val allowedClients: List<String> = emptyList(),
) {
    /**
     * Value is typed Any, so AnySerializer encodes it; type is sent alongside as a plain string.
     */
    @Serializable
    data class Preference(
        val key: String,
        @Serializable(with = AnySerializer::class)
        val value: Any,
        val type: String,
    )
}
