/*
 * Map marker data for a departure or arrival stop, carrying its name, position, trip node, stop
 * type and arrow direction. Every instance passes the same id to MarkerItem. The generated
 * data-class equality covers only the five constructor properties.
 */
package nl.ns.feature.train.details.views.map.stops

import com.google.android.gms.maps.model.LatLng
import nl.ns.component.map.model.MarkerItem
import nl.ns.component.map.model.MarkerType
import nl.ns.component.map.model.ZoneProviderInfo
import nl.ns.core.travelplanner.domain.model.TripNode

data class TrainStopMarkerItem(
    val name: String,
    val location: LatLng,
    val tripNode: TripNode,
    val trainStopType: TrainStopType,
    val trainStopDirection: TrainStopDirection,
) : MarkerItem(id = "train_stop_marker_id") {

    override fun getTitle(): String = "Train stop marker"

    override fun getSnippet(): String = ""

    override fun getPosition(): LatLng = location

    override val type: MarkerType
        get() = markerType

    /**
     * It has a private setter and nothing in this class assigns it, so it stays null.
     */
    override var zoneProvider: ZoneProviderInfo? = null
        private set

    enum class TrainStopType {
        DEPARTURE,
        ARRIVAL,
    }

    private val markerType = MarkerType(TrainStopMarkerItem::class.java.simpleName)
}
