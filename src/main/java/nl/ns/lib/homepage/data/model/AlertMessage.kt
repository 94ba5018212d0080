package nl.ns.lib.homepage.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * The Alert Message object.
 *
 * @param contentType The string indicating the type of the object returned in the response.
 * @param message The main alert message to show.
 */
@Serializable
@SerialName("alert")
@JsonClassDiscriminator("contentType")
data class AlertMessage(
    val contentType: String,
    @SerialName("alertMessage")
    val message: String,
) : ContentItem
