/*
 * A station model filled by Gson: names, synonyms, country, travel assistance, codes, radii and
 * type. Equality and hashCode use only the display name (festive name if present, else long name)
 * and the code. The class also serves as a Comparator that orders stations by display name.
 */
package nl.ns.android.commonandroid.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import nl.ns.lib.places.data.model.WelneTiaLocationIdResponse

@Deprecated("Has been replaced in favor of nl.ns.lib.locations.Station", ReplaceWith("nl.ns.lib.locations.Station"))
class Station : Location, Comparator<Station> {
    /**
     * code is the string form of the type, as used by fromCode.
     */
    enum class StationType private constructor(val code: String) {
        STOPTREIN_STATION("stoptreinstation"),
        KNOOPPUNT_STOPTREIN_STATION("knooppuntStoptreinstation"),
        SNELTREIN_STATION("sneltreinstation"),
        KNOOPPUNT_SNELTREIN_STATION("knooppuntSneltreinstation"),
        INTERCITY_STATION("intercitystation"),
        KNOOPPUNT_INTERCITY_STATION("knooppuntIntercitystation"),
        MEGA_STATION("megastation"),
        FACULTATIEF_STATION("facultatiefStation");

        companion object {
            /**
             * A case-insensitive linear scan, so "MEGASTATION" maps to MEGA_STATION. Any code that
             * matches no entry throws IllegalArgumentException.
             */
            fun fromCode(code: String): StationType {
                for (index in 0 until values().size) {
                    val type = values()[index]
                    if (type.code.equals(code, ignoreCase = true)) {
                        return type
                    }
                }
                throw IllegalArgumentException("No type station for [$code]")
            }
        }

    }

    /**
     * Only the long name is required; the middle, short and festive names default to null.
     */
    data class Names @JvmOverloads constructor(@field:SerializedName("lang") val long: String, @field:SerializedName("middel") val middle: String? = null, @field:SerializedName("kort") val short: String? = null, @field:SerializedName("festive") val festive: String? = null) : Serializable

    @SerializedName("synoniemen")
    var synonyms: Set<String> = HashSet()

    @SerializedName("namen")
    private val _names: Names?

    val names: Names
        get() = _names ?: Names("")

    @SerializedName("land")
    var country: String? = null

    @SerializedName("heeftReisassistentie")
    var hasTravelAssistance = false

    @SerializedName("UICCode")
    var uicCode = 0

    @SerializedName("naderenRadius")
    var approachRadius = 0.0

    /**
     * code, radius and stationType have no SerializedName, so Gson matches them by field name.
     */
    var code: String? = null
    var radius = 0.0
    var stationType: StationType? = null

    @SerializedName("welneTiaLocationId")
    var welneTiaLocationId: WelneTiaLocationIdResponse? = null

    /**
     * These constructors all chain to the last one. Coordinates default to 0.0, and the code
     * defaults to null when not given.
     */
    constructor(name: String) : this(name, null, 0.0, 0.0)
    constructor(name: String, code: String?, latitude: Double, longitude: Double) : this(Names(name), code, latitude, longitude)
    constructor(names: Names, code: String?) : this(names, code, 0.0, 0.0)
    constructor(names: Names, code: String?, latitude: Double, longitude: Double) {
        _names = names
        this.code = code
        this.latitude = latitude
        this.longitude = longitude
    }

    val name: String
        get() = names.festive ?: names.long

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other is Station) {
            // Stations with the same display name and code are equal even if their coordinates or
            // other fields differ, which matches hashCode.
            other.name == name && other.code == code
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return name.hashCode() + (code?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return name
    }

    /**
     * Ignores the receiver and compares only the two arguments' display names, using
     * case-sensitive String.compareTo.
     */
    override fun compare(lhs: Station, rhs: Station): Int {
        return lhs.name.compareTo(rhs.name)
    }

    companion object {
        private const val serialVersionUID: Long = 8587968526616293594L
    }
}
