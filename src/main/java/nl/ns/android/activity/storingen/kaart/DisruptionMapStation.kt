package nl.ns.android.activity.storingen.kaart

/**
 * Contains data regarding a station, specifically for the disruption map.
 */
data class DisruptionMapStation(
    /**
     * The station to display.
     */
    val stationToDisplay: DisruptionMapMajorStationsSource.MapDisplayStation,

    /**
     * Flag to store whether the station is part of a disruption.
     */
    val isPartOfDisruption: Boolean,
)
