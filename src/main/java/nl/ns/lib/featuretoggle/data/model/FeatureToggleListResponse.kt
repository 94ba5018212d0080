/*
 * Serializable wrapper that holds the list of feature toggle responses under the featureToggles
 * key.
 */
package nl.ns.lib.featuretoggle.data.model

import kotlinx.serialization.Serializable

@Serializable
data class FeatureToggleListResponse(
    val featureToggles: List<FeatureToggleResponse>,
)
