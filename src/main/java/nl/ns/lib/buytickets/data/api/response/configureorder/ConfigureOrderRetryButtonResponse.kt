/*
 * Serializable retry button payload: icon id, label and text read while loading.
 */
package nl.ns.lib.buytickets.data.api.response.configureorder

import kotlinx.serialization.Serializable

@Serializable
data class ConfigureOrderRetryButtonResponse(
	val nesIconId: String,
	val text: String,
	val loadingContentScreenReaderText: String,
)
