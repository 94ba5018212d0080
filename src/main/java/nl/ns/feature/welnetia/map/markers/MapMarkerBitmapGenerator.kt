/*
 * Renders nearby-me marker bitmaps off screen. It inflates the label layout, measures it at its
 * natural size and draws it onto a new bitmap. Icon resources come from the marker info of
 * WelneTiaMapLayer.
 */
package nl.ns.feature.welnetia.map.markers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import kotlin.math.roundToInt
import nl.ns.component.map.model.MarkerType
import nl.ns.feature.welnetia.databinding.MarkerWithLabelBinding
import nl.ns.feature.welnetia.map.WelneTiaMapLayer

/**
 * Draws the bitmaps of the nearby-me markers: the icon of a marker type, and an icon with its
 * label written underneath.
 */
object MapMarkerBitmapGenerator {

    @DrawableRes
    fun getIcon(markerType: MarkerType, selected: Boolean): Int =
        WelneTiaMapLayer.getMarkerInfo(markerType).let { if (selected) it.selectedIcon else it.defaultIcon }

    /**
     * The icon is taken from [baseIconBitmap] when given, else from [baseIconResource]; a selected
     * marker has its label in bold.
     */
    fun getMarkerIconWithLabel(
        @DrawableRes baseIconResource: Int?,
        baseIconBitmap: Bitmap? = null,
        text: String,
        isSelected: Boolean,
        context: Context,
    ): Bitmap {
        val binding = MarkerWithLabelBinding.inflate(LayoutInflater.from(context))
        // A bitmap takes precedence over a resource. With neither, the image keeps whatever the
        // layout defines.
        when {
            baseIconBitmap != null -> binding.markerImg.setImageBitmap(baseIconBitmap)
            baseIconResource != null -> binding.markerImg.setImageResource(baseIconResource)
        }
        binding.tvLabel.text = text
        // An empty label is removed from the layout, so the bitmap shrinks to the icon's size.
        binding.tvLabel.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
        binding.tvLabel.setTypeface(null, if (isSelected) Typeface.BOLD else Typeface.NORMAL)

        val root = binding.root
        // UNSPECIFIED lets the view take its natural size instead of being bounded by a parent.
        val unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        root.measure(unspecified, unspecified)
        root.layout(0, 0, root.measuredWidth, root.measuredHeight)
        // Sizes are raised to at least 1 because a bitmap cannot have a zero width or height.
        val bitmap = Bitmap.createBitmap(root.measuredWidth.coerceAtLeast(1), root.measuredHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        return bitmap
    }

    /**
     * Example: a 40×60 bitmap at scale 0.5 gives 20×30, and a result of 0 is raised to 1. The true
     * argument asks for filtered scaling.
     */
    fun scale(bitmap: Bitmap, scale: Float): Bitmap =
        Bitmap.createScaledBitmap(
            bitmap,
            (bitmap.width * scale).roundToInt().coerceAtLeast(1),
            (bitmap.height * scale).roundToInt().coerceAtLeast(1),
            true,
        )
}
