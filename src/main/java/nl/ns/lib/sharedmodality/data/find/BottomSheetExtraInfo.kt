/*
 * Pairs a required header and content; kotlinx decoding fails if either is missing.
 */
package nl.ns.lib.sharedmodality.data.find

import kotlinx.serialization.Serializable
import nl.ns.framework.json.JsonClass

@Serializable
@JsonClass
data class BottomSheetExtraInfo(
    val header: String,
    val content: String
)
