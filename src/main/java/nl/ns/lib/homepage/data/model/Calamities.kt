package nl.ns.lib.homepage.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * The Calamity object.
 *
 * @param contentType The string indicating the type of the object returned in the response.
 * @param calamityItems The list of calamity items to show.
 */
@Serializable
@SerialName("calamities")
@JsonClassDiscriminator("contentType")
data class Calamities(
    val contentType: String,
    @SerialName("calamities")
    val calamityItems: List<CalamityItem>,
) : ContentItem
