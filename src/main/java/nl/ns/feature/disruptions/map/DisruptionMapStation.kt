/*
 * Pairs a major-station table row with a flag marking it part of a disruption.
 */
package nl.ns.feature.disruptions.map

data class DisruptionMapStation(
    val stationToDisplay: DisruptionMapMajorStationsSource.MapDisplayStation,
    val isPartOfDisruption: Boolean
)
