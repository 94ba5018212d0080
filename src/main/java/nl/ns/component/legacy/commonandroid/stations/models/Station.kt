package nl.ns.component.legacy.commonandroid.stations.models

import com.google.gson.annotations.SerializedName
import nl.ns.lib.places.data.model.WelneTiaLocationIdResponse
import java.io.Serializable

/**
 * Represents a Station
 */
@Deprecated("Has been replaced in favor of nl.ns.lib.locations.Station", ReplaceWith("nl.ns.lib.locations.Station"))
class Station : Location, Comparator<Station> {
    /**
     * Retrieve the type of station, which can be from an enum of possible types
     * @see StationType
     * @return StationType, null if no respective StationType was found
     */
    var stationType: StationType? = null

    /**
     * Retrieve the station's UICCode
     * @return station's UIC code
     */
    @SerializedName("UICCode")
    var uicCode: Int = 0

    /**
     * Retrieve the station's radius, the extent of the station and its grounds
     * @return station's radius
     */
    var radius: Double = 0.0

    /**
     * Retrieve the station's approach radius
     * @return station's approach radius
     */
    @SerializedName("naderenRadius")
    var approachRadius: Double = 0.0

    /**
     * Retrieve the country/location of the Station
     * @return country of station
     */
    @SerializedName("land")
    var country: String? = null

    /**
     * Whether or not the Station has travel assistance
     * @return true if the station has travel assistance, false otherwise
     */
    @SerializedName("heeftReisassistentie")
    var hasTravelAssistance: Boolean = false

    @SerializedName("welneTiaLocationId")
    var welneTiaLocationId: WelneTiaLocationIdResponse? = null

    /**
     * Retrieve a set of names by which the station is also known (these are not names that are
     * intended to show up in UI, for that see [names]
     * @return a set of synonyms
     */
    @SerializedName("synoniemen")
    var synonyms: Set<String> = HashSet()

    /**
     * Gson may leave this null despite the constructors always setting it, so read it through
     * names.
     */
    @SerializedName("namen")
    private val nullableNames: Names?

    var code: String? = null
        get() = field

    /**
     * Retrieve the station's names, which contain several representations of the name
     * @see Names
     * @return the names that represent the station
     */
    val names: Station.Names
        get() = if (nullableNames != null) nullableNames!! else Names("")

    /**
     * Retrieve a name to represent the station with, will return a festive variant of the name first,
     * if that is absent will return the long version
     * @return a version of the name good to display in ui
     */
    val name: String
        get() {
            // Copied into a local so the getter runs once and its two fields come from one Names
            // object.
            val names = names
            // Falls back to the long name when there is no festive name, so the result is never
            // null.
            return names.festive ?: names.long
        }

    /**
     * Create a station, with only a name, best use is to create a "poor man's station"
     * @param name name to set
     */
    constructor(name: String) : this(name, null, 0.0, 0.0)

    /**
     * Wraps the plain name as the long name, leaving middle, short and festive null.
     */
    constructor(name: String, code: String?, latitude: Double, longitude: Double) : this(Names(name), code, latitude, longitude)

    /**
     * Create a new station with a set of names and an associated code
     * @param names the names to display
     * @param code optionally manually set a station code, can be null
     */
    constructor(names: Names, code: String?) : this(names, code, 0.0, 0.0)


    /**
     * Every other constructor delegates here, so names are never null when a station is built in
     * code.
     */
    constructor(names: Names, code: String?, latitude: Double, longitude: Double) : super() {
        nullableNames = names
        this.code = code
        this.latitude = latitude
        this.longitude = longitude
    }

    /**
     * A set of names to represent a station
     */
    data class Names @JvmOverloads constructor(
            @SerializedName("lang")
            val long: String,
            @SerializedName("middel")
            val middle: String? = null,
            @SerializedName("kort")
            val short: String? = null,
            @SerializedName("festive")
            val festive: String? = null
    ) : Serializable

    /**
     * Which type of station it is
     */
    enum class StationType(val code: String) {
        /**
         * a Stoptrein station
         */
        STOPTREIN_STATION("stoptreinstation"),
        /**
         * a Stoptrein station, which is at a knooppunt
         */
        KNOOPPUNT_STOPTREIN_STATION("knooppuntStoptreinstation"),

        /**
         * a Sneltrein station
         */
        SNELTREIN_STATION("sneltreinstation"),
        /**
         * a Sneltrein station, that is at a knooppunt
         */
        KNOOPPUNT_SNELTREIN_STATION("knooppuntSneltreinstation"),
        /**
         * a Intercity station
         */
        INTERCITY_STATION("intercitystation"),
        /**
         * a Intercity station, that is at a knooppunt
         */
        KNOOPPUNT_INTERCITY_STATION("knooppuntIntercitystation"),
        /**
         * a Mega station
         */
        MEGA_STATION("megastation"),
        /**
         * a Facultatief station
         */
        FACULTATIEF_STATION("facultatiefStation")
    }

    /**
     * Equality uses the display name and code only, so stations with different coordinates or UIC
     * codes can still be equal.
     */
    override fun equals(other: Any?): Boolean {
        return this === other || other is Station && name == other.name && code == other.code
    }

    /**
     * Uses the same fields as equals, with a null code adding 0, so equal stations hash alike.
     */
    override fun hashCode(): Int {
        return name.hashCode() + (code?.hashCode() ?: 0)
    }

    /**
     * Returns the display name, festive name first, so anything that shows the station as text
     * shows that name.
     */
    override fun toString(): String {
        return name
    }

    /**
     * Compare two stations by their respective names
     * @param lhs the first station, to the left of the operator
     * @param rhs the second station, to the right of the operator
     * @return string comparison of the stations' names
     */
    override fun compare(lhs: Station, rhs: Station): Int = lhs.name.compareTo(rhs.name)

    /**
     * Empty; it leaves a place for extension functions on the companion.
     */
    companion object
}
