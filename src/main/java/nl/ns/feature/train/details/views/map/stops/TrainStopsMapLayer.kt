/*
 * Shows a train's stops as composable markers on the map. The constructor starts collecting the
 * train details view state in the given scope. Each Content state that has a leg is turned into
 * marker items by GetStopMarkerItems and passed to setMarkers. Every marker is drawn as a
 * TrainStopMarker, and this layer ignores viewport changes and selection.
 */
package nl.ns.feature.train.details.views.map.stops

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import nl.ns.component.map.model.BaseMapLayerData
import nl.ns.component.map.model.MarkerDrawData
import nl.ns.component.map.model.MarkerItem
import nl.ns.component.map.model.MarkerRenderData
import nl.ns.component.map.model.MarkerType
import nl.ns.feature.train.details.TrainDetailsViewState
import nl.ns.feature.train.details.usecase.GetStopMarkerItems
import nl.ns.framework.coordinates.LatLngBounds

internal class TrainStopsMapLayer(
    private val viewModelScope: CoroutineScope,
    private val getStopMarkerItems: GetStopMarkerItems,
    trainDetailsViewState: StateFlow<TrainDetailsViewState>
) : BaseMapLayerData<TrainStopMarkerItem>() {

    companion object {
        /**
         * A single marker type is keyed on the item class's simple name; the fallback string is
         * used only when simpleName is null.
         */
        internal val TRAIN_STOP_MARKER_TYPE = MarkerType(
            TrainStopMarkerItem::class.simpleName ?: "TrainStopsMapLayer"
        )
    }

    init {
        observeTrainDetails(trainDetailsViewState)
    }

    override val markerTypes = listOf(TRAIN_STOP_MARKER_TYPE)

    /**
     * The markerType argument is ignored, so every type gets the same render data, which draws one
     * TrainStopMarker from the item's name, trip node, stop type and direction.
     */
    override fun getMarkerRenderData(markerType: MarkerType): MarkerRenderData<TrainStopMarkerItem> =
        MarkerRenderData(0f, false) { item, _, _, _, _ ->
            MarkerDrawData.ComposableData({
                TrainStopMarker(
                    item.name,
                    item.tripNode,
                    item.trainStopType,
                    item.trainStopDirection
                )
            })
        }

    private fun observeTrainDetails(trainDetailsViewState: StateFlow<TrainDetailsViewState>) {
        // Collection runs until viewModelScope is cancelled.
        viewModelScope.launch {
            trainDetailsViewState.collect {
                // When the train details have been loaded,
                // get the stops information to show them on the map.
                if (it is TrainDetailsViewState.Content && it.leg != null) {
                    // Loading, error or leg-less states skip this branch, so the markers set from
                    // the last loaded leg stay in place.
                    val markers = getStopMarkerItems(it.leg)
                    setMarkers(markers)
                }
            }
        }
    }

    /**
     * Stops do not depend on the visible area or zoom, so viewport updates do nothing.
     */
    override fun mapViewUpdate(latLngBounds: LatLngBounds, zoomLevel: Float) = Unit

    /**
     * Returns false for every item, including null.
     */
    override fun selected(item: MarkerItem?): Boolean = false
}
