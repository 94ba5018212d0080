/*
 * Models a station as a Location with its names, codes, radii, country and coordinates. Its
 * display name prefers the festive name over the long one, and station types are parsed from their
 * text codes.
 */
package nl.ns.lib.locations

import java.io.Serializable

data class Station(
    val synonyms: Set<String>,
    val names: Names,
    val type: StationType?,
    val code: StationCode,
    val uicCode: UicCode,
    val radius: Double,
    val approachRadius: Double,
    val country: String?,
    val hasTravelAssistance: Boolean,
    val welneTiaLocationId: WelneTiaLocationId?,
    override val latitude: Double,
    override val longitude: Double,
    override val customName: String? = null
) : Location() {

    /**
     * Set once at construction from name, so it holds the festive name when one is given, else the
     * long name.
     */
    override val prettyName = name
    val codeValue get() = code.value
    val name get() = names.festive ?: names.long

    /**
     * Only long is required; middle, short and festive default to null.
     */
    data class Names(
        val long: String,
        val middle: String? = null,
        val short: String? = null,
        val festive: String? = null
    ) : Serializable

    data class WelneTiaLocationId(val value: String, val type: String) : Serializable

    @Suppress("EnumEntryName")
    enum class StationType(val code: String) {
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
             * Checks every entry, ignoring case, so "MegaStation" returns MEGA_STATION. An unknown
             * or empty code throws IllegalArgumentException rather than returning null.
             */
            fun fromCode(code: String): StationType {
                entries.forEach { type ->
                    if (type.code.equals(code, ignoreCase = true)) {
                        return type
                    }
                }
                throw IllegalArgumentException("No type station for [$code]")
            }
        }
    }
}
