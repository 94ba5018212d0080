/*
 * Parses "lat,lng" text, so "52.1,5.1" gives LatLng(52.1, 5.1); null input, a part count other
 * than two, or a non-numeric part gives null.
 */
package nl.ns.android.activity.remote.parsers

import nl.ns.lib.domain_common.model.LatLng

fun String?.toLatLngOrNull(): LatLng? = (this ?: "")
    .split(",")
    .takeIf { it.count() == 2 }?.let { parameters ->
        val lat = parameters[0].toDoubleOrNull()
        val lng = parameters[1].toDoubleOrNull()
        if (lat != null && lng != null) {
            LatLng(lat, lng)
        } else {
            null
        }
    }
