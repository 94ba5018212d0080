package nl.ns.lib.sharedmodality.data.find

import kotlinx.serialization.Serializable

/**
 * Serializable button description, where the icon and the analytics values may be omitted.
 */
@Serializable
data class ActionButtonInfo(
    val text: String,
    val buttonType: String,
    val leadingIcon: String? = null,
    val actionType: String,
    val analyticsValues: List<KeyValue> = emptyList()
)
