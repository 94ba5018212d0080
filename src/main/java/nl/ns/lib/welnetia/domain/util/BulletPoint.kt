/*
 * Formats meter distances for display: whole meters up to 20, multiples of 5 meters up to 500,
 * otherwise kilometers.
 */
package nl.ns.lib.welnetia.domain.util

import java.util.Locale
import nl.ns.framework.coordinates.LatLng

internal fun Double.formatMetersDistance(): String {
    return when {
        this <= 20 -> String.format(Locale.getDefault(), "%.0f", this) + " m"
        // Rounded to the nearest multiple of 5 meters
        this <= 500 -> (String.format(Locale.getDefault(), "%.0f", ((this + 2.5) / 5).toInt() * 5.0)) + " m"
        else -> String.format(Locale.getDefault(), "%,.1f", (this / 1000)) + " km"
    }
}

internal fun getDistanceWithBulletDivider(
    latLng: LatLng,
    destination: LatLng
) = " \u2022 " + latLng.distanceToInMeters(destination).toDouble().formatMetersDistance()
