/*
 * Keeps the station markers on a disruption map in step with three inputs: zoom level, disrupted
 * station codes and detail stations with marker positions. Each public setter stores its input in
 * private state and then rebuilds the whole marker list through updateDisplayStations. That method
 * takes the major stations for the current zoom, flags those whose code is disrupted, appends
 * detail stations not already present, and passes the result to painter.drawStations. Station
 * codes are compared case-insensitively by uppercasing both sides.
 */
package nl.ns.android.activity.storingen.kaart

import android.content.Context
import nl.ns.component.legacy.commonandroid.stations.StationsProvider
import nl.ns.component.legacy.commonandroid.stations.models.Station
import nl.ns.feature.disruptions.map.DisruptionMapMajorStationsSource
import nl.ns.feature.disruptions.map.DisruptionMapStation
import nl.ns.feature.disruptions.map.compose.data.StationMarkerPosition
import nl.ns.feature.disruptions.map.compose.data.StationMarkerWithPosition
import nl.ns.feature.disruptions.map.compose.data.StationWithPosition

class DisruptionMapStationMarkerHandler(
    val context: Context,
    private val majorStationsSource: DisruptionMapMajorStationsSource,
    private val painter: DisruptionMapStationMarkerPainter,
) {
    /**
     * -1 stands for "no zoom received yet", so the first handleZoomLevel call always redraws.
     * Setters called before that query major stations for zoom -1.
     */
    private var currentZoomLevel = -1
    private var disruptedStations = listOf<Station>()
    private var detailStations = listOf<StationWithPosition>()

    /**
     * The vertical enum comes first in the pair. For example, Left gives (LEFT, CENTER) and Top
     * gives (CENTER, TOP).
     */
    private fun getXY(
        position: StationMarkerPosition,
    ): Pair<DisruptionMapMajorStationsSource.LabelDirectionVertical, DisruptionMapMajorStationsSource.LabelDirectionHorizontal> =
        when (position) {
            StationMarkerPosition.Top -> Pair(
                DisruptionMapMajorStationsSource.LabelDirectionVertical.CENTER,
                DisruptionMapMajorStationsSource.LabelDirectionHorizontal.TOP
            )
            StationMarkerPosition.Bottom -> Pair(
                DisruptionMapMajorStationsSource.LabelDirectionVertical.CENTER,
                DisruptionMapMajorStationsSource.LabelDirectionHorizontal.BOTTOM
            )
            StationMarkerPosition.Left -> Pair(
                DisruptionMapMajorStationsSource.LabelDirectionVertical.LEFT,
                DisruptionMapMajorStationsSource.LabelDirectionHorizontal.CENTER
            )
            StationMarkerPosition.Right -> Pair(
                DisruptionMapMajorStationsSource.LabelDirectionVertical.RIGHT,
                DisruptionMapMajorStationsSource.LabelDirectionHorizontal.CENTER
            )
        }

    private suspend fun setDisruptedStations(stations: List<Station>) {
        disruptedStations = stations
        updateDisplayStations(currentZoomLevel)
    }

    private suspend fun updateDisplayStations(zoomLevel: Int) {
        val majorStationsForDisplay = majorStationsSource.getMajorStationsByZoomLevel(zoomLevel)
        // Stations with a null code are dropped, and the set gives fast lookups below.
        val disruptionCodes = disruptedStations.mapNotNull { it.code?.uppercase() }.toSet()

        val stationsToDisplay: MutableList<DisruptionMapStation> =
            majorStationsForDisplay.map {
                DisruptionMapStation(
                    it,
                    disruptionCodes.contains(it.stationCode.uppercase())
                )
            }.toMutableList()

        // Every detail station is marked as part of the disruption with minimum zoom 0. A station
        // whose code is null makes the !! throw.
        val stationForDisplay: List<DisruptionMapStation> = detailStations.map {
            // The first element, the vertical enum, goes to x and the second, the horizontal enum,
            // goes to y.
            val (xy, direction) = getXY(it.position)
            DisruptionMapStation(
                DisruptionMapMajorStationsSource.MapDisplayStation(
                    stationCode = it.station.code!!,
                    y = direction,
                    x = xy,
                    minimumZoomLevel = 0,
                ),
                isPartOfDisruption = true
            )
        }
        // Detail stations already shown as major stations are not added twice
        val duplicateCodes = majorStationsForDisplay.map { it.stationCode.uppercase() }
        // Example: major codes ["ASD"] and detail codes ["asd", "UT"] leave only UT appended.
        stationsToDisplay.addAll(stationForDisplay.filter { !duplicateCodes.contains(it.stationToDisplay.stationCode.uppercase()) })

        painter.drawStations(stationsToDisplay)
    }

    suspend fun handleZoomLevel(zoomLevel: Int) {
        // A repeated zoom level skips the query and the redraw.
        if (currentZoomLevel != zoomLevel) {
            currentZoomLevel = zoomLevel
            updateDisplayStations(currentZoomLevel)
        }
    }

    suspend fun setDetailStations(stationsWithMarker: Set<StationMarkerWithPosition>) {
        detailStations =
            stationsWithMarker.mapNotNull { StationsProvider.getStationByCode(it.stationCode)?.let { station -> StationWithPosition(station, it.position) } }
        updateDisplayStations(currentZoomLevel)
    }

    suspend fun setDisruptedStationCodes(stationCodes: Set<String>) {
        // Unknown codes are dropped before the stations are stored and redrawn.
        setDisruptedStations(stationCodes.mapNotNull { StationsProvider.getStationByCode(it) })
    }
}
