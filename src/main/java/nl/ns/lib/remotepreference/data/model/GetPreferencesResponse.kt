/*
 * Models a preferences response as nested kotlinx.serialization data classes: an nsr string with
 * preference scopes, each holding access flags and its entries.
 */
package nl.ns.lib.remotepreference.data.model

import java.time.Instant
import kotlinx.serialization.Serializable
import nl.ns.framework.json.serialization.kotlinx.LocalInstantSerializer

@Serializable
data class GetPreferencesResponse(
    val nsr: String,
    val preferences: List<PreferenceScope> = emptyList(),
) {
    /**
     * Absent preferences, allowedClients or values fields decode to empty lists, so these non-null
     * collections need no null checks.
     */
    @Serializable
    data class PreferenceScope(
        val scope: String,
        val restricted: Boolean,
        val allowedClients: List<String> = emptyList(),
        val values: List<Preference> = emptyList(),
    ) {
        /**
         * Any has no built-in serializer, so value goes through AnySerializer, and both timestamps
         * use LocalInstantSerializer.
         */
        @Serializable
        data class Preference(
            val key: String,
            @Serializable(with = AnySerializer::class)
            val value: Any,
            val type: String,
            @Serializable(with = LocalInstantSerializer::class)
            val creationTime: Instant,
            @Serializable(with = LocalInstantSerializer::class)
            val updateTime: Instant,
            val version: Int
        )
    }
}
