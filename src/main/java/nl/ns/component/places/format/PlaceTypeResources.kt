/*
 * Maps each PlaceType to the icon and label string resource shown for a place of that kind. Each
 * entry pairs one PlaceType with a drawable id and a string id, and the companion's toResources
 * extension finds the entry for a given type, falling back to UNKNOWN when none matches.
 */
package nl.ns.component.places.format

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import nl.ns.lib.places.model.PlaceType
import nl.ns.nessie.icons.R
import nl.ns.component.places.R as PlacesR
import nl.ns.framework.localization.content.legacy.R as LocalizationR

/**
 * Holds resource ids only, so callers still resolve them against resources themselves.
 */
enum class PlaceTypeResources(
    val type: PlaceType,
    @DrawableRes val drawable: Int,
    @StringRes val textResource: Int,
) {
    STATIONS_TAXI(
        type = PlaceType.STATIONS_TAXI,
        drawable = R.drawable.ic_nes_32x32_taxi,
        textResource = LocalizationR.string.service_type_taxi,
    ),
    /**
     * Shares its label with STATIONS_TAXI, so the two taxi kinds differ only by icon.
     */
    ZONE_TAXI(
        type = PlaceType.ZONE_TAXI,
        drawable = PlacesR.drawable.zonetaxi_logo,
        textResource = LocalizationR.string.service_type_taxi,
    ),
    Q_PARK(
        type = PlaceType.Q_PARK,
        drawable = PlacesR.drawable.home_zakelijk_qpark,
        textResource = LocalizationR.string.service_type_qpark,
    ),
    GREENWHEELS(
        type = PlaceType.GREENWHEELS,
        drawable = PlacesR.drawable.home_zakelijk_greenwheels,
        textResource = LocalizationR.string.service_type_greenwheels,
    ),
    OV_FIETS(
        type = PlaceType.OV_FIETS,
        drawable = PlacesR.drawable.ov_fiets,
        textResource = LocalizationR.string.service_type_ovfiets,
    ),
    STATION_FACILITY(
        type = PlaceType.STATION_FACILITY,
        drawable = PlacesR.drawable.icon_autocomplete_station,
        textResource = LocalizationR.string.service_type_faciliteit,
    ),
    /**
     * CITY, POI and UNKNOWN use the same marker icon and are told apart only by their label.
     */
    CITY(
        type = PlaceType.CITY,
        drawable = R.drawable.ic_nes_32x32_marker,
        textResource = LocalizationR.string.empty,
    ),
    ADDRESS(
        type = PlaceType.ADDRESS,
        drawable = R.drawable.ic_nes_32x32_street,
        textResource = LocalizationR.string.service_type_address,
    ),
    STATION(
        type = PlaceType.STATION,
        drawable = R.drawable.ic_nes_32x32_train,
        textResource = LocalizationR.string.station_ns,
    ),
    STOP(
        type = PlaceType.STOP,
        drawable = R.drawable.ic_nes_32x32_busstop,
        textResource = LocalizationR.string.auto_suggest_stop,
    ),
    CONTACT(
        type = PlaceType.CONTACT,
        drawable = R.drawable.ic_nes_32x32_customer_support,
        textResource = LocalizationR.string.auto_suggest_contact,
    ),
    POI(
        type = PlaceType.POI,
        drawable = R.drawable.ic_nes_32x32_marker,
        textResource = LocalizationR.string.service_type_poi,
    ),
    /**
     * Also the result of toResources for any PlaceType that no entry above lists.
     */
    UNKNOWN(
        type = PlaceType.UNKNOWN,
        drawable = R.drawable.ic_nes_32x32_marker,
        textResource = LocalizationR.string.service_type_unknown,
    ),
    ;

    companion object {
        /**
         * Scans entries in declaration order and returns the first whose type equals the receiver,
         * so PlaceType.STOP yields STOP with the bus stop icon. JvmStatic with JvmName lets Java
         * call it as PlaceTypeResources.fromType(type).
         */
        @JvmStatic
        @JvmName("fromType")
        fun PlaceType.toResources(): PlaceTypeResources =
            entries.firstOrNull { it.type == this@toResources } ?: UNKNOWN
    }
}
