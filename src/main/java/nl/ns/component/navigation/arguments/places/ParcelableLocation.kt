/*
 * Mirrors a places Location as a Parcelable and converts it in both directions. toLocation
 * rebuilds the library model by handing each nested value to its own parcelable type's converter,
 * and the companion's toParcelable does the reverse through the matching companion extensions.
 * Links are kept as uri strings, and the optional extra and parkingSpace are converted only when
 * present, otherwise passed on as null. Lists are mapped element by element, so an empty list
 * stays empty and order is kept.
 */
package nl.ns.component.navigation.arguments.places

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlin.jvm.JvmName
import kotlin.jvm.JvmStatic
import nl.ns.component.navigation.arguments.places.ParcelableInfoImage.Companion.toParcelable
import nl.ns.lib.places.model.details.Location
import nl.ns.lib.places.model.link.Link

@Parcelize
data class ParcelableLocation(
    val name: String?,
    val lat: Double,
    val lng: Double,
    val isOpen: Boolean,
    val link: String?,
    val description: String?,
    val openingHours: List<ParcelableOpeningHours>,
    val infoImages: List<ParcelableInfoImage>,
    val infoUrl: String?,
    val extra: ParcelableLocationExtra?,
    val parkingSpace: ParcelablePublicParkingSpace?
) : Parcelable {

    fun toLocation(): Location {
        return Location(
            name = name,
            lat = lat,
            lng = lng,
            isOpen = isOpen,
            link = link?.let { Link(it) },
            description = description,
            openingHours = openingHours.map { it.toOpeningHours() },
            infoImages = infoImages.map { it.toInfoImage() },
            infoUrl = infoUrl,
            extra = extra?.toLocationExtra(),
            parkingSpace = parkingSpace?.toPublicParkingSpace()
        )
    }

    companion object {

        @JvmStatic
        @JvmName("create")
        fun Location.toParcelable(): ParcelableLocation {
            // Companion extensions need their companion as receiver, so with(...) brings the
            // opening hours, extra and parking space converters into scope, while the InfoImage
            // one is imported directly.
            return ParcelableLocation(
                name = name,
                lat = lat,
                lng = lng,
                isOpen = isOpen,
                link = link?.uri,
                description = description,
                openingHours = openingHours.map { with(ParcelableOpeningHours) { it.toParcelable() } },
                infoImages = infoImages.map { it.toParcelable() },
                infoUrl = infoUrl,
                extra = extra?.let { with(ParcelableLocationExtra) { it.toParcelable() } },
                parkingSpace = parkingSpace?.let { with(ParcelablePublicParkingSpace) { it.toParcelable() } }
            )
        }

    }

}
