package nl.ns.component.map.model

import android.graphics.Bitmap

/**
 * Represents bitmap related information.
 * [bitmap] bitmap to be used as a icon on a marker.
 * [resourceId] drawable resource that can be converted to a bitmap when used for an icon on a marker.
 * [anchorU] the relative horizontal position of the icon the marker is anchored against (0.5 for center)
 * [anchorV] the relative vertical position of the icon the marker is anchored against (0.5 for center)
 */
data class BitmapData(
    val bitmap: Bitmap? = null,
    val resourceId: Int? = null,
    val anchorU: Float = CENTER_ANCHOR,
    val anchorV: Float = CENTER_ANCHOR
) {
    /**
     * Both fields are optional and nothing here requires one to be set. Anchors are fractions of
     * the icon size, so 0.5F on both axes puts the icon's centre on the marker position.
     */
    companion object {
        const val CENTER_ANCHOR = 0.5F
    }
}
