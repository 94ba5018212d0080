/*
 * A suspending callback that receives the complete marker list on every rebuild.
 */
package nl.ns.android.activity.storingen.kaart

import nl.ns.feature.disruptions.map.DisruptionMapStation

interface DisruptionMapStationMarkerPainter {
    suspend fun drawStations(stationsToDisplay: List<DisruptionMapStation>)
}
