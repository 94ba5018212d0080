/*
 * Turns marker draw data and drawables into Google Maps bitmap descriptors, caching descriptors
 * built from drawable resources by resource id. It also offers small helpers for the map's visible
 * bounds and coordinate rounding.
 */
package nl.ns.component.map.ui.extensions

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLngBounds
import java.util.WeakHashMap
import kotlin.math.roundToInt
import nl.ns.component.map.model.MarkerDrawData

/**
 * Keyed by resource id; WeakHashMap keeps an entry only while its boxed key is strongly reachable,
 * so entries can vanish and be rebuilt.
 */
private val bitmapDescriptorCache = WeakHashMap<Int, BitmapDescriptor>()

fun Drawable.asBitmap(): Bitmap {
    val canvas = Canvas()
    val bitmap = Bitmap.createBitmap(
            intrinsicWidth,
            intrinsicHeight,
            Bitmap.Config.ARGB_8888,
    )
    canvas.setBitmap(bitmap)
    // Bounds are set before drawing so the drawable fills the whole bitmap.
    setBounds(0, 0, intrinsicWidth, intrinsicHeight)
    draw(canvas)
    return bitmap
}

/**
 * Composable data yields the default pin here; only ResourceData results are cached, so BitmapData
 * builds a new descriptor on every call.
 */
fun MarkerDrawData.asDescriptor(context: Context): BitmapDescriptor = when (this) {
    is MarkerDrawData.ComposableData -> BitmapDescriptorFactory.defaultMarker()
    is MarkerDrawData.BitmapData -> BitmapDescriptorFactory.fromBitmap(this.bitmap)
    is MarkerDrawData.ResourceData -> {
        bitmapDescriptorCache.getOrPut(this.resourceId) {
            val asBitmap =
                    AppCompatResources.getDrawable(context, this.resourceId)!!.asBitmap()
            BitmapDescriptorFactory.fromBitmap(asBitmap)
        }
    }
}

val GoogleMap.centerBounds: LatLngBounds
    get() {
        // Bounding box of the region the camera projection currently shows.
        return projection.visibleRegion.latLngBounds
    }
fun Double.roundToDmPrecision(): Double {
    // Rounds to six decimals: 52.1234567 becomes 52123456.7, then 52123457, then 52.123457;
    // roundToInt saturates at the Int range, so values past about ±2147 clamp.
    return (this * 100_0000).roundToInt() / 100_0000.0
}
