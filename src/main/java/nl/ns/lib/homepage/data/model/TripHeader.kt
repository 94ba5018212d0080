/*
 * Title and button strings, used as the promotional widget's header.
 */
package nl.ns.lib.homepage.data.model

import kotlinx.serialization.Serializable
import nl.ns.framework.json.JsonClass

@JsonClass
@Serializable
data class TripHeader(
    val title: String,
    val button: String
)
