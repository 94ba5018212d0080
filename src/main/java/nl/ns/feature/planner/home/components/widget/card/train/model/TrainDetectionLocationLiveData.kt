/*
 * Turns fused location updates into display models for the train detection widget. The LiveData
 * starts updates in onActive and stops them in onInactive, using the same callback object both
 * times. Each result's last location is mapped to a speed text, a compass text and a rotated
 * arrow.
 */
package nl.ns.feature.planner.home.components.widget.card.train.model

import android.content.Context
import android.graphics.drawable.RotateDrawable
import android.location.Location
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.Priority
import kotlin.math.roundToInt
import nl.ns.component.permissions.PermissionHelper
import nl.ns.lib.traindetection.data.FusedLocationWrapper
import nl.ns.framework.localization.content.R as localizationR
import nl.ns.nessie.icons.R as iconsR

/**
 * Device locations while the train detection map is observed: updates are requested from the fused
 * provider only while there is an active observer and a location permission is held.
 */
class TrainDetectionLocationLiveData(
    private val context: Context,
    private val fusedLocationWrapper: FusedLocationWrapper,
) : LiveData<TrainDetectionLocationModel>() {

    /**
     * One callback instance is kept so the object registered in onActive is the one removed in
     * onInactive.
     */
    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            // A result without a last location leaves the current value unchanged.
            result.lastLocation?.let { value = it.toModel() }
        }
    }

    override fun onActive() {
        // Without permission no updates are requested, and nothing asks again if permission is
        // granted while still active; only the next onActive checks again.
        if (PermissionHelper.hasLocationPermission(context)) {
            fusedLocationWrapper.requestLocationUpdates(
                LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, UPDATE_INTERVAL_MILLIS).build(),
                locationCallback,
            )
        }
    }

    /**
     * Removal runs even when onActive made no request.
     */
    override fun onInactive() {
        fusedLocationWrapper.removeLocationUpdates(locationCallback)
    }

    /**
     * Speed is metres per second times MPS_TO_KMH, rounded: 12.5 m/s gives 45 km/h.
     */
    private fun Location.toModel() = TrainDetectionLocationModel(
        location = this,
        speedText = context.getString(localizationR.string.widget_train_detection_km_per_hour, (speed * MPS_TO_KMH).roundToInt()),
        bearingText = context.getString(directionText(bearing)),
        arrowDrawable = ContextCompat.getDrawable(context, iconsR.drawable.ic_nes_cropped_arrow_up_xs)?.let { arrow ->
            RotateDrawable().apply {
                drawable = arrow
                // With equal from and to degrees, the arrow stays turned by the bearing whatever
                // the drawable's level.
                fromDegrees = bearing
                toDegrees = bearing
            }
        },
    )

    /**
     * The compass point nearest to the bearing, in eight sectors of 45 degrees centred on north.
     */
    private fun directionText(bearing: Float): Int =
        DIRECTIONS[((bearing / SECTOR_DEGREES).roundToInt() % DIRECTIONS.size + DIRECTIONS.size) % DIRECTIONS.size]

    private companion object {
        const val UPDATE_INTERVAL_MILLIS = 1_000L
        const val MPS_TO_KMH = 3.6f
        /**
         * In directionText, bearing 100 gives 100/45 ≈ 2.22, rounded to 2, east; 350 gives 7.78,
         * rounded to 8, which wraps to 0, north; adding the size before the second modulo turns a
         * negative index such as -1 into 7.
         */
        const val SECTOR_DEGREES = 45f
        val DIRECTIONS = intArrayOf(
            localizationR.string.widget_train_detection_direction_north,
            localizationR.string.widget_train_detection_direction_north_east,
            localizationR.string.widget_train_detection_direction_east,
            localizationR.string.widget_train_detection_direction_south_east,
            localizationR.string.widget_train_detection_direction_south,
            localizationR.string.widget_train_detection_direction_south_west,
            localizationR.string.widget_train_detection_direction_west,
            localizationR.string.widget_train_detection_direction_north_west,
        )
    }
}
