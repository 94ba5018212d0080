package nl.ns.lib.featuretoggle.data.model

import kotlinx.serialization.Serializable

/**
 * A serializable representation of a feature flag, used to parse API responses.
 */
@Serializable
data class FeatureToggleResponse(
    val name: String,
    val enabled: Boolean,
    val parameters: Map<String, String>? = null
)
