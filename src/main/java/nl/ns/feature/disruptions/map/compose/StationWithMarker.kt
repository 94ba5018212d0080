package nl.ns.feature.disruptions.map.compose

import android.util.Size
import com.google.android.gms.maps.model.MarkerOptions
import nl.ns.feature.disruptions.map.DisruptionMapStation

/**
 * Representation of a station with the google maps equivalent
 *
 */
internal data class StationWithMarker(
    val disruptionMapStation: DisruptionMapStation,
    val markerOptions: MarkerOptions,
    val markerSize: Size,
)
