/*
 * Supplies the zone marker layer with a single marker type and a render function that ignores its
 * marker, zoom, selection, scale and context arguments. Every call returns the same bitmap, built
 * once from the parkingzone drawable using the Koin-injected context. Clusters use their own
 * background drawable instead.
 */
package nl.ns.feature.welnetia.map

import android.content.Context
import androidx.core.content.ContextCompat
import kotlin.Lazy
import kotlin.collections.listOf
import nl.ns.component.map.model.BitmapData
import nl.ns.component.map.model.MapLayerUiData
import nl.ns.component.map.model.MarkerRenderData
import nl.ns.component.map.ui.extensions.asBitmap
import nl.ns.feature.welnetia.R
import nl.ns.lib.map.domain.MarkerType
import nl.ns.lib.sharedmodality.domain.zones.model.ZoneMarker
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ZoneMarkerMapLayerUiData : MapLayerUiData<ZoneMarker>(), KoinComponent {
    val context: Context by inject()
    /**
     * Lazy, so the injected context is resolved and the drawable is converted only on first
     * render, then reused for every marker.
     */
    private val bitmapDataLazy: Lazy<BitmapData> = lazy { createDefaultBitmapData() }
    override val markerTypes: List<MarkerType> = listOf(MarkerType("ZoneMarker"))

    override fun getMarkerRenderData(markerType: MarkerType): MarkerRenderData<ZoneMarker> =
        MarkerRenderData<ZoneMarker>(
            cornerRadiusDp = 16f,
            androidBackgroundForClusterItems = R.drawable.parkingzone_cluster
        ) { _: ZoneMarker, _: Float, _: Boolean, _: Float, _: Context ->
            getBitmapData()
        }

    private fun getBitmapData() = bitmapDataLazy.value
    private fun createDefaultBitmapData(): BitmapData {
        val drawable = ContextCompat.getDrawable(context, R.drawable.parkingzone)
        // The safe call hands BitmapData a null bitmap when getDrawable yields no drawable.
        return BitmapData(drawable?.asBitmap())
    }
}
