package nl.ns.lib.places.data.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import nl.ns.framework.json.JsonClass
import nl.ns.lib.places.model.WelneTiaLocationId

/**
 * Response model for the id of a Nearby Me item.
 *
 * @property value  a String value of Nearby Me item.
 * @property type   a String type of Nearby Me item.
 */
@JsonClass
data class WelneTiaLocationIdResponse(

    @SerializedName("value") val value: String,

    @SerializedName("type")  val type: String

) : Serializable {
    /**
     * Copies value and type unchanged into the domain id; neither is checked or normalised, so any
     * string the response carries passes straight through.
     */
    fun toWelneTiaLocationId(): WelneTiaLocationId =
        WelneTiaLocationId(value = this.value, type = this.type)
}
