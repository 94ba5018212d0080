/*
 * Holds one autocomplete place result, whose keyed fields are filled through Gson's SerializedName
 * names or through setters in code. The city, houseNumber, street and postalCode getters return
 * their own backing field when it is non-empty and otherwise fall back to an entry in the extra
 * map. stationCode and bicycleStock read only from that map. Because of this, entries merged in by
 * addExtras change what these getters and toString return. The companion's createName joins the
 * resolved address parts into one display line.
 */
package nl.ns.lib.places.data.model.autocomplete

import com.google.gson.annotations.SerializedName
import nl.ns.framework.json.JsonClass
import nl.ns.lib.places.data.model.InfoImageResponse
import nl.ns.lib.places.data.model.InfoLinkResponse
import nl.ns.lib.places.data.model.LinkResponse
import nl.ns.lib.places.data.model.OpeningHoursResponse
import nl.ns.lib.places.data.model.WelneTiaLocationIdResponse
import nl.ns.lib.places.model.MyLocationType
import nl.ns.lib.places.model.Origin
import nl.ns.lib.places.model.PlaceType

@JsonClass
open class BasicAutoCompleteLocation : AutoCompleteLocation {

    override var id: Long? = null

    @SerializedName("lat") // Key lat
    override var lat: Double = 0.0

    @SerializedName("link") // Key link
    override var link: LinkResponse? = null

    @SerializedName("lng") // Key lng
    override var lng: Double = 0.0

    /**
     * Optional ability to flag if this location should be marked as a 'My Location' place.
     * Should be used with [MyLocationType]
     */
    override var isMyLocation: Boolean = false

    /**
     * Optional ability to flush out what the name should be of this 'My Location' place.
     * If no name is provided it defaults to `name`
     */
    override var myLocationName: String? = null
        get() {
            // isNullOrEmpty treats null and "" alike, so setting myLocationName to "" still makes
            // the getter return name.
            return if (field.isNullOrEmpty()) {
                name
            } else {
                field
            }
        }

    /**
     * See [MyLocationType] for an explanation
     */
    override var myLocationType: MyLocationType? = null

    @SerializedName("welneTiaLocationId") // Key welneTiaLocationId
    override var welneTiaLocationId: WelneTiaLocationIdResponse? = null

    override var isRecentLocation: Boolean = false

    @SerializedName("placeId")
    override var placeId: String = ""

    @SerializedName("name")
    override var name: String = ""

    @SerializedName("description") // Description
    override var description: String = ""

    @SerializedName("openingHours") // Opening hours
    override val openingHours: List<OpeningHoursResponse> = emptyList()

    @SerializedName("infoImages") // InfoImages
    override val infoImages: List<InfoImageResponse> = emptyList()

    @SerializedName("infoLinks") // InfoLinks
    override val infoLinks: List<InfoLinkResponse> = emptyList()

    // Identifiers that can be used to separate multiple locations with the same name
    // Can be used for example if we have 2 places with the name "Utrecht" but have different codes
    // such as UT and UTR
    @SerializedName("identifiers") // Place identifiers
    override var identifiers: List<String> = emptyList()

    @SerializedName("type") // Type
    override var type: PlaceType = PlaceType.UNKNOWN

    override var origin: Origin = Origin.REMOTE

    override var stopCode: String = ""

    override var stopType: String = ""

    override var hourlyRateRegular: String? = null

    override var dailyRateRegular: String? = null

    override var dailyRateTrainPassenger: String? = null

    override var numberOfFreePublicParkingSpaces: Int? = null

    override var score: Int = 1

    @SerializedName(
        "extra", // Extra
    )
    /**
     * Shared lookup table for the address getters, stationCode and bicycleStock; it starts empty
     * and only grows through addExtras or direct mutation.
     */
    override val extra: MutableMap<String, String> = HashMap()

    override var city: String = ""
        get() {
            // The backing field wins when non-empty; otherwise the "city" extra is used. For
            // example, a field of "" with extra city="Utrecht" returns "Utrecht", and if neither
            // is set the result is "".
            var city = ""
            if (field.isNotEmpty()) {
                city = field
            } else if (extra.containsKey(CITY_KEY)) {
                city = extra[CITY_KEY] ?: ""
            }
            return city
        }

    override var houseNumber: String = ""
        get() {
            // Same fallback as city, using the "number" extra when the backing field is empty.
            var houseNumber = ""
            if (field.isNotEmpty()) {
                houseNumber = field
            } else if (extra.containsKey(NUMBER_KEY)) {
                houseNumber = extra[NUMBER_KEY] ?: ""
            }
            return houseNumber
        }

    override var street: String = ""
        get() {
            // Same fallback as city, using the "street" extra.
            var street = ""
            if (field.isNotEmpty()) {
                street = field
            } else if (extra.containsKey(STREET_KEY)) {
                street = extra[STREET_KEY] ?: ""
            }
            return street
        }

    override var postalCode: String = ""
        get() {
            // Same fallback as city, but the extra key is "zipcode", not "postalCode".
            var postalCode = ""
            if (field.isNotEmpty()) {
                postalCode = field
            } else if (extra.containsKey(ZIP_CODE_KEY)) {
                postalCode = extra[ZIP_CODE_KEY] ?: ""
            }
            return postalCode
        }

    override val bicycleStock: Int?
        get() {
            // Read only from extra, so it stays null until addExtras supplies a "rentalBikes" entry.
            return extra[RENTAL_BIKES]?.toIntOrNull()
        }

    override val stationCode: String
        get() {
            // The map's values are non-null Strings, so the elvis only satisfies the nullable
            // return of get; a missing key yields "".
            return if (extra.containsKey(STATION_CODE_KEY)) {
                extra[STATION_CODE_KEY] ?: ""
            } else ""
        }

    constructor()

    constructor(type: PlaceType?) {
        // A null type falls back to UNKNOWN, leaving the same state as the no-argument
        // constructor.
        this.type = type ?: PlaceType.UNKNOWN
    }

    fun addExtras(extra: Map<String, String>?) {
        // A null map is ignored; keys already present are overwritten by the incoming values, so
        // the last call wins per key.
        extra?.let {
            this.extra.putAll(it)
        }
    }

    override fun hasValidLocation(): Boolean {
        // Both coordinates default to 0.0, so a location counts as valid only once lat and lng are
        // both non-zero.
        return lat != 0.0 && lng != 0.0
    }

    fun isHouseNumberPresent(): Boolean {
        // Goes through the houseNumber getter, so a "number" entry in extra also counts as
        // present.
        return houseNumber.isNotEmpty()
    }

    fun setOrClearIdentifiers(identifiers: List<String>?) {
        // Null clears the list rather than keeping the previous identifiers.
        this.identifiers = identifiers ?: emptyList()
    }

    override fun toString(): String {
        // Reads city, houseNumber, street and postalCode through their getters, so the printed
        // values include any fallback from extra.
        return "AutoCompleteLocation{" +
            "id=" + id +
            ", placeId=" + placeId +
            ", lat=" + lat +
            ", lng=" + lng +
            ", link=" + link +
            ", type=" + type +
            ", name='" + name + '\''.toString() +
            ", city='" + city + '\''.toString() +
            ", houseNumber='" + houseNumber + '\''
            .toString() +
            ", street='" + street + '\''.toString() +
            ", postalCode='" + postalCode +
            '\''.toString() +
            ", infoLinks='" + infoLinks + '\''.toString() +
            '}'
    }

    companion object {

        private const val serialVersionUID = 642997159862909648L

        /**
         * Keys looked up in the extra map by the fallback getters above.
         */
        private const val STREET_KEY = "street"
        private const val NUMBER_KEY = "number"
        private const val STATION_CODE_KEY = "stationCode"
        private const val RENTAL_BIKES = "rentalBikes"
        private const val ZIP_CODE_KEY = "zipcode"
        private const val CITY_KEY = "city"

        /**
         * Appends street, then " " plus the house number, ", " plus the postal code and ", " plus
         * the city, skipping each empty part. Each separator is added whenever its own part is
         * non-empty, whatever came before. For example, street "Stationsplein", number "1", empty
         * postal code and city "Utrecht" give "Stationsplein 1, Utrecht".
         */
        fun createName(location: AutoCompleteLocation): String {
            val name = StringBuilder()

            // Street
            if (location.street.isNotEmpty()) {
                name.append(location.street)
            }

            // Number
            if (location.houseNumber.isNotEmpty()) {
                name.append(" ")
                name.append(location.houseNumber)
            }

            // ZipCode
            if (location.postalCode.isNotEmpty()) {
                name.append(", ")
                name.append(location.postalCode)
            }

            // City
            if (location.city.isNotEmpty()) {
                name.append(", ").append(location.city)
            }

            return name.toString()
        }
    }
}
