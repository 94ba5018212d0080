/*
 * Holds a required title and an optional subtitle, extra info and image URL, each decoding as null
 * when absent.
 */
package nl.ns.lib.sharedmodality.data.use.network.response

import kotlinx.serialization.Serializable
import nl.ns.framework.json.JsonClass

@JsonClass
@Serializable
data class ModalityDetails(
    val title: String,
    val subTitle: String? = null,
    val extraInfo: String? = null,
    val imageUrl: String? = null,
)
