/*
 * Builds map marker images for vehicles. A speed badge is rendered off-screen from an inflated
 * layout into a Bitmap. Fixed drawables are chosen per vehicle type and wrapped as
 * BitmapDescriptors, in an active set and a plain set.
 */
package nl.ns.component.planner.map.marker

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.view.drawToBitmap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import nl.ns.component.common.legacy.ui.R
import nl.ns.component.planner.databinding.VehiclePositionMarkerTrainBinding
import nl.ns.lib.virtualtrain.model.vehicle.Vehicle
import nl.ns.lib.virtualtrain.model.vehicle.VehicleType
import kotlin.math.max

private fun Int.toBitmapDescriptor(): BitmapDescriptor = BitmapDescriptorFactory.fromResource(this)

fun getTrainSpeedMarker(inflater: LayoutInflater, speed: Int): Bitmap {
    val viewBinding = VehiclePositionMarkerTrainBinding.inflate(inflater)
    // Negative speeds are shown as 0.
    viewBinding.labelSpeed.text = max(speed, 0).toString()
    val view = viewBinding.root

    // An UNSPECIFIED spec lets the view take its own content size. The view must be measured and
    // laid out before drawToBitmap, because a view that was never laid out has no size to draw.
    val makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    view.measure(makeMeasureSpec, makeMeasureSpec)
    view.layout(0, 0, view.measuredWidth, view.measuredHeight)

    return view.drawToBitmap()
}

/**
 * A null vehicle gives a null descriptor, so no icon is made.
 */
fun getVehiclePositionMarkerIcon(vehicle: Vehicle?): BitmapDescriptor? =
    vehicle ?.let { getVehiclePositionMarkerId(it).toBitmapDescriptor() }

@DrawableRes
fun getVehiclePositionMarkerId(vehicle: Vehicle): Int =
    when (vehicle.type) {
        VehicleType.SPRINTER -> R.drawable.marker_radar_active_spr
        VehicleType.INTERCITY -> R.drawable.marker_radar_active_ic
        VehicleType.BUS -> R.drawable.ic_bus_advice
        VehicleType.UNKNOWN -> R.drawable.marker_trein_overig_active
    }

fun Vehicle.getVehicleTypeMarkerIcon(): BitmapDescriptor {
    @DrawableRes
    val iconRes = when (this.type) {
        VehicleType.SPRINTER -> R.drawable.marker_radar_spr
        VehicleType.INTERCITY -> R.drawable.marker_radar_ic
        VehicleType.BUS -> R.drawable.map_marker_bus_darkblue
        VehicleType.UNKNOWN -> R.drawable.marker_trein_overig
    }
    return iconRes.toBitmapDescriptor()
}
