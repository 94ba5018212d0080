/*
 * Holds serializable retry-button data: an icon id, a label, and screen-reader text for loading.
 */
package nl.ns.lib.buytickets.domain.model.configureorder

import kotlinx.serialization.Serializable

@Serializable
data class ConfigureOrderRetryButton(
    val nesIconId: String,
    val text: String,
    val loadingContentScreenReaderText: String,
)
