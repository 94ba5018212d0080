/*
 * Loads the plain and selected variant of each facility icon in the background and keeps the
 * bitmaps in memory. Progress is reported per icon name and size through a shared state flow.
 * Callers ask for the loading state first, which starts the load, and read the bitmaps with
 * getBitmap once the state is Loaded.
 */
package nl.ns.feature.welnetia.map.facilities

import android.content.Context
import android.graphics.Bitmap
import coil3.ImageLoader
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.size.Size
import coil3.svg.SvgDecoder
import coil3.toBitmap
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import nl.ns.component.map.model.CachingState
import nl.ns.feature.welnetia.util.getStationFacilityImageUrl

/**
 * Keeps the station facility marker icons, plain and selected, per icon name and size. An icon is
 * loaded once, on the first request of its loading state.
 */
class StationFacilityImageCache(
    private val context: Context,
) {
    /**
     * SupervisorJob keeps one failed load from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val bitmaps = ConcurrentHashMap<String, Bitmap>()
    /**
     * Keyed by name and size only, so one state covers both variants. Keys are never removed, so a
     * Failed load is not retried.
     */
    private val loadingStates = ConcurrentHashMap<String, MutableStateFlow<CachingState>>()
    private val imageLoader by lazy {
        ImageLoader.Builder(context)
            .components { add(SvgDecoder.Factory()) }
            .build()
    }

    fun getBitmap(iconName: String, selected: Boolean, sizeDp: Int): Bitmap? =
        bitmaps[bitmapKey(iconName, selected, sizeDp)]

    fun getLoadingState(iconName: String, sizeDp: Int): StateFlow<CachingState> {
        // created is set only inside the getOrPut lambda, so only the call that adds the key
        // starts a load. A second call for the same name at 24 dp gets the same flow and starts no
        // new load.
        var created = false
        val state = loadingStates.getOrPut("$iconName/$sizeDp") {
            created = true
            MutableStateFlow(CachingState.NotLoaded)
        }
        if (created) load(iconName, sizeDp, state)
        return state
    }

    private fun load(iconName: String, sizeDp: Int, state: MutableStateFlow<CachingState>) {
        // Set before launching so that the returned flow already reads Loading.
        state.value = CachingState.Loading
        scope.launch {
            // The plain variant loads first, then the selected one. Both must succeed for Loaded.
            // On Failed, a variant that did load still stays in bitmaps.
            val loaded = listOf(false, true).map { selected -> loadBitmap(iconName, selected, sizeDp) }
            state.value = if (loaded.all { it }) CachingState.Loaded else CachingState.Failed
        }
    }

    private suspend fun loadBitmap(iconName: String, selected: Boolean, sizeDp: Int): Boolean {
        // Example: 24 dp at density 2.75 gives a square target of 66 px.
        val sizePx = (sizeDp * context.resources.displayMetrics.density).roundToInt()
        val request = ImageRequest.Builder(context)
            .data(getStationFacilityImageUrl(iconName, selected))
            .size(Size(sizePx, sizePx))
            .build()
        // A thrown exception and a non-success result both count as a failed variant.
        val result = runCatching { imageLoader.execute(request) }.getOrNull() as? SuccessResult ?: return false
        bitmaps[bitmapKey(iconName, selected, sizeDp)] = result.image.toBitmap()
        return true
    }

    private fun bitmapKey(iconName: String, selected: Boolean, sizeDp: Int) = "$iconName/$selected/$sizeDp"
}
