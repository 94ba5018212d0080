/*
 * Holds one info image block that Gson reads from JSON fields named by the annotations. place has
 * no serialized name and stays private and mutable. Equality and hashing use only link. Two
 * instances with the same link but different texts therefore count as equal and share a hash code,
 * which keeps them consistent in sets and maps.
 */
package nl.ns.lib.places.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Objects
import nl.ns.lib.places.data.model.details.PlaceDetails

data class InfoImage(
    @SerializedName("link")
    val link: LinkResponse?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("subtitle")
    val subtitle: String?,
    @SerializedName("body")
    val body: String?,
    @SerializedName("buttonText")
    val buttonText: String?,
    @SerializedName("buttonLink")
    val buttonLink: String?,
    private var place: PlaceDetails?,
    @SerializedName("qualifier")
    val qualifier: String?
) : Serializable {
    private val serialVersionUID = 421279973688062764L

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other is InfoImage) {
            // Destructuring takes only the first component of other, which is its link.
            val (link1) = other
            link == link1
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return Objects.hashCode(link)
    }

    override fun toString(): String {
        return "InfoImage(link=$link, title=$title, subtitle=$subtitle, body=$body, buttonText=$buttonText, buttonLink=$buttonLink, place=$place, qualifier=$qualifier)"
    }
}
