package nl.ns.lib.remotepreference.data.model

import kotlinx.serialization.Serializable

/**
 * Identifies the preference to delete by its scope and key.
 */
@Serializable
internal data class DeletePreferenceRequest(
    val scope: String,
    val key: String,
    val version: Int,
)
