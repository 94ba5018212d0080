/*
 * Turns a distance in meters into a short text label and prefixes it with a bullet divider.
 */
package nl.ns.feature.welnetia.bottomsheet.util

import java.util.Locale

import nl.ns.lib.domain_common.model.LatLng

fun Double.formatMetersDistance(): String {
    return when {
        this <= 20 -> String.format(Locale.getDefault(), "%.0f", this) + " m"
        this <= 500 -> {
            // Adding 2.5 before truncating rounds to the nearest 5: 122 becomes 124.5, then 124,
            // then 120, while 123 becomes 125.
            val roundedToNearest5 = ((this + 2.5).toInt() / 5) * 5
            String.format(Locale.getDefault(), "%.0f", roundedToNearest5.toDouble()) + " m"
        }
        else -> String.format(Locale.getDefault(), "%,.1f", this / 1000) + " km"
    }
}

internal fun getDistanceWithBulletDivider(latLng: LatLng, destination: LatLng) =
    " \u2022 " + latLng.distanceToInMeters(destination).toDouble().formatMetersDistance()
