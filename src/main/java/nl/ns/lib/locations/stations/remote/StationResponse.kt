/*
 * Turns a decoded station payload, whose Dutch JSON keys are mapped through SerialName, into the
 * domain Station. Absent fields take their defaults while decoding. toStationOrNull then drops
 * entries without a usable code or UIC code and converts the nested names, the type string and the
 * location id through the helper conversions below.
 */
package nl.ns.lib.locations.stations.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import nl.ns.lib.locations.Station
import nl.ns.lib.locations.Station.Names
import nl.ns.lib.locations.Station.WelneTiaLocationId
import nl.ns.lib.locations.Station.StationType
import nl.ns.lib.locations.StationCode.Companion.toStationCode
import nl.ns.lib.locations.UicCode.Companion.toUicCode

@Serializable
data class StationResponse(
    @SerialName("synoniemen") val synonyms: Set<String> = emptySet(),
    @SerialName("namen") val names: NamesResponse?,
    val stationType: String? = null,
    val code: String? = null,
    @SerialName("UICCode") val uicCode: Int = 0,
    val radius: Double = 0.0,
    @SerialName("naderenRadius") val approachRadius: Double = 0.0,
    @SerialName("land") val country: String? = null,
    @SerialName("heeftReisassistentie") val hasTravelAssistance: Boolean = false,
    val welneTiaLocationId: WelneTiaLocationIdResponse? = null,
    @SerialName("lat") val latitude: Double = 0.0,
    @SerialName("lng") val longitude: Double = 0.0
) {
    fun toStationOrNull(): Station? {
        // Rejects an empty or null code and any uicCode of zero or below; because uicCode defaults
        // to 0, a payload without UICCode is always dropped. Past this check, code is smart-cast
        // to non-null.
        if (code.isNullOrEmpty() || uicCode <= 0) return null
        // An unrecognised stationType string becomes a null type rather than a decoding failure.
        return Station(
            synonyms = synonyms,
            names = names?.toNames() ?: Names(""),
            type = stationType?.toStationType(),
            code = code.toStationCode(),
            uicCode = uicCode.toUicCode(),
            radius = radius,
            approachRadius = approachRadius,
            country = country,
            hasTravelAssistance = hasTravelAssistance,
            welneTiaLocationId = welneTiaLocationId?.toWelneTiaLocationId(),
            latitude = latitude,
            longitude = longitude
        )
    }

    /**
     * Matches exactly and case-sensitively against the eight known names, so "intercity_station"
     * yields null.
     */
    private fun String.toStationType(): StationType? {
        return when (this) {
            "KNOOPPUNT_STOPTREIN_STATION" -> StationType.KNOOPPUNT_STOPTREIN_STATION

            "INTERCITY_STATION" -> StationType.INTERCITY_STATION

            "MEGA_STATION" -> StationType.MEGA_STATION

            "SNELTREIN_STATION" -> StationType.SNELTREIN_STATION

            "FACULTATIEF_STATION" -> StationType.FACULTATIEF_STATION

            "KNOOPPUNT_INTERCITY_STATION" -> StationType.KNOOPPUNT_INTERCITY_STATION

            "STOPTREIN_STATION" -> StationType.STOPTREIN_STATION

            "KNOOPPUNT_SNELTREIN_STATION" -> StationType.KNOOPPUNT_SNELTREIN_STATION

            else -> null
        }
    }

    /**
     * long has no default, so decoding fails for a names object that lacks "lang", while the other
     * three names may be absent.
     */
    @Serializable
    data class NamesResponse(
        @SerialName("lang") val long: String,
        @SerialName("middel") val middle: String? = null,
        @SerialName("kort") val short: String? = null,
        val festive: String? = null
    ) {
        fun toNames() = Names(
            long = long,
            middle = middle,
            short = short,
            festive = festive
        )
    }

    /**
     * Both fields are required, so a welneTiaLocationId object missing either one fails to decode.
     */
    @Serializable
    data class WelneTiaLocationIdResponse(
        val value: String,
        val type: String
    ) {
        fun toWelneTiaLocationId() = WelneTiaLocationId(
            value = value,
            type = type
        )
    }
}
