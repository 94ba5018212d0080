/*
 * Converts the places library's InfoImage to and from a Parcelable copy so it can be written into
 * a Parcel. Every field maps one to one except the link, which is stored here as its uri string
 * and wrapped back in a Link on the way out; a null link stays null in both directions.
 */
package nl.ns.component.navigation.arguments.places

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlin.jvm.JvmName
import kotlin.jvm.JvmStatic
import nl.ns.lib.places.model.details.InfoImage
import nl.ns.lib.places.model.link.Link

@Parcelize
data class ParcelableInfoImage(
    val link: String?,
    val title: String?,
    val subtitle: String?,
    val body: String?,
    val buttonText: String?,
    val buttonLink: String?,
    val qualifier: String?
) : Parcelable {

    fun toInfoImage(): InfoImage {
        return InfoImage(
            link = link?.let { Link(it) },
            title = title,
            subtitle = subtitle,
            body = body,
            buttonText = buttonText,
            buttonLink = buttonLink,
            qualifier = qualifier
        )
    }

    companion object {

        /**
         * JvmStatic with JvmName lets Java callers write ParcelableInfoImage.create(infoImage),
         * with the extension receiver becoming the single parameter.
         */
        @JvmStatic
        @JvmName("create")
        fun InfoImage.toParcelable(): ParcelableInfoImage {
            return ParcelableInfoImage(
                link = link?.uri,
                title = title,
                subtitle = subtitle,
                body = body,
                buttonText = buttonText,
                buttonLink = buttonLink,
                qualifier = qualifier
            )
        }

    }

}
