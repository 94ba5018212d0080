package nl.ns.framework.account.model.feature

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import nl.ns.framework.json.JsonClass

/**
 * Represents the description of a token's status.
 *
 * @property description Description of the token status.
 * @property title Title associated with the token status.
 * @property message Additional message related to the token status.
 * @property buttonTitle Title of the button associated with the token status.
 * @property buttonDestination Destination associated with the button.
 */
@JsonClass
data class TokenStatusDescription(
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("buttonTitle")
    val buttonTitle: String? = null,
    @SerializedName("buttonDestination")
    val buttonDestination: String? = null
) : Serializable
