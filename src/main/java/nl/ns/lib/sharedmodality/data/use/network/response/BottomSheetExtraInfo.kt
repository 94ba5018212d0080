/*
 * Serializable model of a header and content text pair, both required when decoded.
 */
package nl.ns.lib.sharedmodality.data.use.network.response

import kotlinx.serialization.Serializable
import nl.ns.framework.json.JsonClass

@JsonClass
@Serializable
data class BottomSheetExtraInfo(
    val header: String,
    val content: String,
)
