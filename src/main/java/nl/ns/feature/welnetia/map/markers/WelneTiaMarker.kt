/*
 * Wraps a nearby-me location as a map marker with its position, label and subtitle. When the
 * location is a shared modality, the marker also carries a zone provider. As a data class, two
 * markers are equal only when both location and sub-selection are equal.
 */
package nl.ns.feature.welnetia.map.markers

import com.google.android.gms.maps.model.LatLng as GMLatLng
import nl.ns.component.map.model.MarkerItem
import nl.ns.component.map.model.MarkerType
import nl.ns.component.map.model.ZoneProviderInfo
import nl.ns.lib.welnetia.domain.model.WelneTiaLocation

/**
 * Map marker of one nearby location; its type is the kind of location, so each kind gets its own
 * icons. A selected station can carry the facility that is selected within it.
 */
data class WelneTiaMarker(
    val welneTiaLocation: WelneTiaLocation,
    override val subSelection: MarkerItem? = null,
) : MarkerItem(welneTiaLocation.id, subSelection) {

    override val type: MarkerType = MarkerType(welneTiaLocation.markerType)

    /**
     * Shared modalities show the zones of their provider while selected.
     */
    override val zoneProvider: ZoneProviderInfo? =
        (welneTiaLocation as? WelneTiaLocation.NavigatableLocation.SharedModality)?.let {
            // ZoneMarkerMapLayer lowercases this name when the marker is selected and uses idType
            // as the modality type.
            ZoneProviderInfo(name = it.provider, idType = it.idType)
        }

    override fun getPosition(): GMLatLng = GMLatLng(welneTiaLocation.lat, welneTiaLocation.lng)
    /**
     * The short marker label is shown when present; otherwise the full title is used.
     */
    override fun getTitle(): String = welneTiaLocation.description.markerLabel ?: welneTiaLocation.description.title
    override fun getSnippet(): String? = welneTiaLocation.description.subTitle

    companion object {
        fun map(location: WelneTiaLocation): WelneTiaMarker = WelneTiaMarker(welneTiaLocation = location)
    }
}
