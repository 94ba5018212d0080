/*
 * Declares an invokable use case turning a stop and its optional neighbours into a whole-number
 * marker angle.
 */
package nl.ns.feature.train.details.usecase

import com.google.android.gms.maps.model.LatLng

interface CalculateStopMarkerAngle {

    operator fun invoke(previousLatLng: LatLng?, currentLatLng: LatLng, nextLatLng: LatLng?): Int
}
