/*
 * Pairs a disruption map station with the Google Maps marker options and pixel size drawn for it.
 */
package nl.ns.android.activity.storingen.kaart.compose

import android.util.Size

import com.google.android.gms.maps.model.MarkerOptions

import nl.ns.android.activity.storingen.kaart.DisruptionMapStation

data class StationWithMarker(
    val disruptionMapStation: DisruptionMapStation,
    val markerOptions: MarkerOptions,
    val markerSize: Size,
)
