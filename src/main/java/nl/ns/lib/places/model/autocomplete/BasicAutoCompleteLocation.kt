package nl.ns.lib.places.model.autocomplete

import androidx.annotation.CheckResult
import kotlin.jvm.JvmStatic
import nl.ns.lib.locations.StationCode
import nl.ns.lib.places.model.MyLocationType
import nl.ns.lib.places.model.WelneTiaLocationId
import nl.ns.lib.places.model.OpeningHours
import nl.ns.lib.places.model.PlaceType
import nl.ns.lib.places.model.details.InfoImage
import nl.ns.lib.places.model.link.InfoLink

/**
 * Immutable place picked in autocomplete, built from stored values through fromDatabaseValues. The
 * constructor is private, so other instances come only from copy-based methods.
 */
data class BasicAutoCompleteLocation internal constructor(
    override val placeId: String,
    override val welneTiaLocationId: WelneTiaLocationId?,
    override val name: String,
    override val description: String,
    override val lat: Double,
    override val lng: Double,
    override val openingHours: List<OpeningHours>,
    override val infoImages: List<InfoImage>,
    override val infoLinks: List<InfoLink>,
    override val identifiers: List<String>,
    override val type: PlaceType,
    override val extra: Map<String, String>,
    override val street: String,
    override var houseNumber: String,
    override val postalCode: String,
    override val city: String,
    override val stationCode: StationCode?,
    override val stopCode: String,
    override val stopType: String,
    override val bicycleStock: Int?,
    override val hourlyRateRegular: String?,
    override val dailyRateRegular: String?,
    override val dailyRateTrainPassenger: String?,
    override val numberOfFreePublicParkingSpaces: Int?,
    override val id: Long?,
    override val isRecentLocation: Boolean,
    override val isMyLocation: Boolean,
    override val myLocationType: MyLocationType?,
    override val myLocationName: String
) : AutoCompleteLocation {

    /**
     * Returns a new instance and leaves this one unchanged, so ignoring the result loses the
     * change. The favorite flag, type and name are replaced together.
     */
    @CheckResult
    override fun asFavoriteLocation(enabled: Boolean, name: String, type: MyLocationType?): AutoCompleteLocation {
        return copy(isMyLocation = enabled, myLocationType = type, myLocationName = name)
    }

    /**
     * Returns a copy with only the recent flag changed. All other fields, including the favorite
     * data, stay as they are.
     */
    @CheckResult
    override fun asRecentLocation(enabled: Boolean): AutoCompleteLocation {
        return copy(isRecentLocation = enabled)
    }

    /**
     * A null id gives a copy with no stored id.
     */
    @CheckResult
    override fun withId(id: Long?): AutoCompleteLocation {
        return copy(id = id)
    }

    /**
     * Takes the stored id and the recent and my-location flags from the other instance. All
     * remaining fields stay as in this instance.
     */
    @CheckResult
    override fun withStoredProperties(other: AutoCompleteLocation): AutoCompleteLocation {
        return copy(
            id = other.id,
            isRecentLocation = other.isRecentLocation,
            isMyLocation = other.isMyLocation,
            myLocationType = myLocationType,
            myLocationName = myLocationName
        )
    }

    companion object {
        @JvmStatic
        fun fromDatabaseValues(
            name: String, description: String?, lat: Double, lng: Double, identifiers: List<String>, placeType: PlaceType,
            extra: Map<String, String>, street: String?, houseNumber: String?, postalCode: String?, city: String?, id: Long?,
            isRecentLocation: Boolean, isMyLocation: Boolean, myLocationType: MyLocationType?, myLocationName: String
        ): AutoCompleteLocation {
            // Fields that are not stored get empty values. placeId is empty, welneTiaLocationId is
            // null, the lists are empty and the rate, stock and parking fields are null. Null
            // address parts become empty strings. stationCode, stopCode and stopType are read from
            // extra under the keys "stationCode", "code" and "stopType". A missing key gives a
            // null station code or an empty string.
            return BasicAutoCompleteLocation(
                placeId = "",
                welneTiaLocationId = null,
                name = name,
                description = description.orEmpty(),
                lat = lat,
                lng = lng,
                openingHours = emptyList(),
                infoImages = emptyList(),
                infoLinks = emptyList(),
                identifiers = identifiers,
                type = placeType,
                extra = extra,
                street = street.orEmpty(),
                houseNumber = houseNumber.orEmpty(),
                postalCode = postalCode.orEmpty(),
                city = city.orEmpty(),
                stationCode = extra["stationCode"]?.let { StationCode.toStationCode(it) },
                stopCode = extra["code"].orEmpty(),
                stopType = extra["stopType"].orEmpty(),
                bicycleStock = null,
                hourlyRateRegular = null,
                dailyRateRegular = null,
                dailyRateTrainPassenger = null,
                numberOfFreePublicParkingSpaces = null,
                id = id,
                isRecentLocation = isRecentLocation,
                isMyLocation = isMyLocation,
                myLocationType = myLocationType,
                myLocationName = myLocationName
            )
        }
    }
}
