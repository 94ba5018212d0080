/*
 * Shows the selected vehicle's live position as a single map marker. Construction launches a
 * coroutine in the given scope that collects the position flow for that one vehicle identifier.
 * Each emission that succeeds with at least one vehicle becomes a one-item list, built from the
 * first vehicle's coordinates and passed to setMarkers. Rendering draws that item as a composable
 * with clustering off, and map-view updates and selection have no effect.
 */
package nl.ns.feature.train.details.views.map.trainlocation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.ns.component.map.model.BaseMapLayerData
import nl.ns.component.map.model.MarkerDrawData
import nl.ns.component.map.model.MarkerItem
import nl.ns.component.map.model.MarkerRenderData
import nl.ns.component.map.model.MarkerType
import nl.ns.framework.coordinates.LatLng
import nl.ns.framework.coordinates.LatLngBounds
import nl.ns.lib.virtualtrain.model.vehicle.Vehicle
import nl.ns.lib.virtualtrain.usecase.GetTrainPositions

internal class TrainLocationMapLayer(
    viewModelScope: CoroutineScope,
    selectedVehicleIdentifier: String,
    getTrainPositions: GetTrainPositions,
) : BaseMapLayerData<TrainLocationMarkerItem>() {

    private val scope: CoroutineScope = viewModelScope

    /**
     * Collection starts as soon as the layer is constructed and lasts as long as the given scope.
     */
    init {
        loadTrainPositions(getTrainPositions, selectedVehicleIdentifier)
    }

    private fun loadTrainPositions(
        getTrainPositions: GetTrainPositions,
        selectedVehicleIdentifier: String,
    ) {
        scope.launch {
            getTrainPositions(
                listOf(selectedVehicleIdentifier),
            ).collect { result ->
                val trainItem = result.getOrNull()?.firstOrNull()
                // A failed or empty result makes no setMarkers call, so whatever was set before
                // stays.
                trainItem?.let {
                    val latLng = LatLng(trainItem.lat.toDouble(), trainItem.lng.toDouble())
                    addMarker(latLng, trainItem)
                }
            }
        }
    }

    private fun addMarker(nsLatLng: LatLng, vehicle: Vehicle) {
        val markerItem = TrainLocationMarkerItem(
            nsLatLng = nsLatLng,
            vehicle = vehicle,
        )
        // Each emission passes a fresh one-item list, and every item carries the same fixed id.
        setMarkers(listOf(markerItem))
    }

    /**
     * The markerType argument is ignored, so every type gets the same unclustered composable
     * drawing.
     */
    override fun getMarkerRenderData(markerType: MarkerType): MarkerRenderData<TrainLocationMarkerItem> =
        MarkerRenderData(
            zoomLevelClusteringThreshold = 0f,
            shouldCluster = false,
            createDrawData = { item, _, _, _, _ ->
                MarkerDrawData.ComposableData(
                    content = {
                        TrainLocationMarker(item.vehicle)
                    },
                    rotate = 0f,
                    anchorVertical = 0.82f,
                )
            },
        )

    override val markerTypes = listOf(TRAIN_LOCATION_MARKER_TYPE)

    override fun mapViewUpdate(latLngBounds: LatLngBounds, zoomLevel: Float) {
        // no implementation needed
    }

    /**
     * Returns false for every item, including null.
     */
    override fun selected(item: MarkerItem?): Boolean {
        // no implementation needed
        return false
    }

    companion object {

        /**
         * The literal is used only if the class's simple name is null.
         */
        internal val TRAIN_LOCATION_MARKER_TYPE =
            MarkerType(TrainLocationMarkerItem::class.simpleName ?: "TrainLocationMarkerItem")
    }
}
