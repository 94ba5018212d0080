/*
 * Carries an info image block read from JSON by Gson, and toInfoImage converts it into the
 * InfoImage domain model.
 */
package nl.ns.lib.places.data.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import nl.ns.lib.places.model.details.InfoImage

data class InfoImageResponse(
    @SerializedName("link") val link: LinkResponse?,
    @SerializedName("title") val title: String?,
    @SerializedName("subtitle") val subtitle: String?,
    @SerializedName("body") val body: String?,
    @SerializedName("buttonText") val buttonText: String?,
    @SerializedName("buttonLink") val buttonLink: String?,
    @SerializedName("qualifier") val qualifier: String?,
) : Serializable {
    /**
     * Text fields are copied as they are, while link goes through toLink and stays null when the
     * response has none.
     */
    fun toInfoImage(): InfoImage = InfoImage(
        link = link?.toLink(),
        title = title,
        subtitle = subtitle,
        body = body,
        buttonText = buttonText,
        buttonLink = buttonLink,
        qualifier = qualifier,
    )

    companion object
}
