/*
 * Wraps a vehicle and its coordinate as a map marker item. Every instance shares one fixed id.
 * getPosition converts the stored coordinate to the Google Maps LatLng type. The type is built
 * from the class's simple name.
 */
package nl.ns.feature.train.details.views.map.trainlocation

import com.google.android.gms.maps.model.LatLng as GMLatLng
import nl.ns.component.map.model.MarkerItem
import nl.ns.component.map.model.MarkerType
import nl.ns.component.map.model.ZoneProviderInfo
import nl.ns.framework.coordinates.LatLng
import nl.ns.lib.virtualtrain.model.vehicle.Vehicle

const val TRAIN_LOCATION_MARKER_ID = "train_location_marker_id"

internal data class TrainLocationMarkerItem(val nsLatLng: LatLng, val vehicle: Vehicle) :
    MarkerItem(id = TRAIN_LOCATION_MARKER_ID) {

    override fun getPosition(): GMLatLng = GMLatLng(nsLatLng.latitude, nsLatLng.longitude)

    override val type: MarkerType
        get() = markerType

    override fun getTitle(): String = "Train location marker"

    override fun getSnippet(): String = ""

    override val zoneProvider: ZoneProviderInfo?
        get() = null

    /**
     * Declared after the type getter, but it is read only when type is accessed, which happens
     * after construction finishes.
     */
    private val markerType = MarkerType(TrainLocationMarkerItem::class.java.simpleName)
}
