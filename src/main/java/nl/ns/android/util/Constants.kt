/*
 * Holds app-wide constants, including a default map coordinate.
 */
package nl.ns.android.util

import com.google.android.gms.maps.model.LatLng

object Constants {
    const val SPACE = " "
    @JvmField
    val UTRECHT: LatLng = LatLng(52.0894, 5.10986)
}
