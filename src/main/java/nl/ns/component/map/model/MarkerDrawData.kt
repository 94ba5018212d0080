/*
 * Describes how one marker image is drawn: from a resource id, an app-provided bitmap or a
 * composable. Each variant takes rotation and anchor values, defaulting to no rotation and a
 * centred anchor of 0.5, 0.5, and hands them up to the shared base fields.
 */
package nl.ns.component.map.model

import android.graphics.Bitmap
import androidx.compose.runtime.Composable

/**
 * Readers use rotation, anchorU and anchorV here without checking which variant they hold.
 */
sealed class MarkerDrawData(
    val rotation: Float,
    val anchorU: Float,
    val anchorV: Float
) {

    /**
     * Use from external provided resource files
     */
    data class ResourceData(
        val resourceId: Int,
        private val rotate: Float = 0f,
        private val anchorHorizontal: Float = 0.5f,
        private val anchorVertical: Float = 0.5f
    ) : MarkerDrawData(rotate, anchorHorizontal, anchorVertical)

    /**
     * Use from app-provided bitmap
     */
    data class BitmapData(
        val bitmap: Bitmap,
        private val rotate: Float = 0f,
        private val anchorHorizontal: Float = 0.5f,
        private val anchorVertical: Float = 0.5f
    ) : MarkerDrawData(rotate, anchorHorizontal, anchorVertical)

    /**
     * Use to render bitmaps from Jetpack composables
     */
    data class ComposableData(
        val content: @Composable () -> Unit,
        private val rotate: Float = 0f,
        private val anchorHorizontal: Float = 0.5f,
        private val anchorVertical: Float = 0.5f
    ) : MarkerDrawData(rotate, anchorHorizontal, anchorVertical)

    companion object {
        /**
         * Gives a placeholder marker whose composable draws nothing, with default rotation and
         * centred anchor.
         */
        fun empty(): MarkerDrawData = ComposableData({})
    }
}
