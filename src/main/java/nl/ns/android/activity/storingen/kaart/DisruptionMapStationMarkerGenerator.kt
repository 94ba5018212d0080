/*
 * Renders a station name and its icon into a map marker bitmap, and reports where the icon's
 * center sits within it. The public overload takes the text, the two label directions and the
 * highlight flag from a Station and a DisruptionMapStation, then hands them to the render method.
 * The layout is inflated once, cached in labelViewHolder and reused. Each render overwrites the
 * colors, text and constraints of those same views before it measures, lays out and draws them
 * into a new bitmap, so calls must run one after another.
 */
package nl.ns.android.activity.storingen.kaart

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LightingColorFilter
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.VisibleForTesting
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import nl.ns.android.activity.storingen.kaart.DisruptionMapMajorStationsSource.LabelDirectionHorizontal
import nl.ns.android.activity.storingen.kaart.DisruptionMapMajorStationsSource.LabelDirectionVertical
import nl.ns.lib.locations.Station
import nl.ns.nessie.fundamentals.R
import nl.ns.spaghetti.databinding.VerstoringenStationMarkerSpoorkaartBinding

class DisruptionMapStationMarkerGenerator(
    val context: Context
) {
    /**
     * anchorX and anchorY are fractions of the bitmap's width and height. For example, an icon
     * centered at x=30 in a 120-pixel-wide bitmap gives anchorX 0.25.
     */
    data class BitmapWithAnchor(val bitmap: Bitmap, val anchorX: Float, val anchorY: Float)

    /**
     * Describes one ConstraintSet.connect call: side startSide of view startId is tied to side
     * endSide of view endId (or the parent).
     */
    data class ConstraintItem(
        val startId: Int,
        val startSide: Int,
        val endId: Int,
        val endSide: Int
    )

    /**
     * Holds the cached views, plus the constraints exactly as inflated, which serve as the reset
     * point for every render.
     */
    data class LabelViewHolder(
        val constraintLayout: ConstraintLayout,
        val labelView: TextView,
        val iconView: ImageView,
        val baseConstraintSet: ConstraintSet
    )

    /**
     * Stays null until the first render, which fills it through setupViewHolder; later renders
     * reuse the same views.
     */
    private var labelViewHolder: LabelViewHolder? = null

    fun generateLabelBitmap(station: Station, labelData: DisruptionMapStation): BitmapWithAnchor {
        // The middle name is used, falling back to the long name when it is null. The y of
        // stationToDisplay feeds horizontalMode and the x feeds verticalMode.
        return generateLabelBitmap(
            labelText = station.names.middle ?: station.names.long,
            horizontalMode = labelData.stationToDisplay.y,
            verticalMode = labelData.stationToDisplay.x,
            highlight = labelData.isPartOfDisruption
        )
    }

    /**
     * Renders the label with the given text and directions into a bitmap, anchored at the icon center.
     */
    @VisibleForTesting
    fun generateLabelBitmap(
        labelText: String,
        horizontalMode: LabelDirectionHorizontal,
        verticalMode: LabelDirectionVertical,
        highlight: Boolean
    ): BitmapWithAnchor {
        val model = labelViewHolder ?: setupViewHolder()

        // The same color is applied to both the text and the icon: TextBody for stations in the
        // disruption, TextGhost otherwise.
        val color = context.getColor(
            if (highlight) {
                R.color.TextBody
            } else {
                R.color.TextGhost
            }
        )
        model.labelView.setTextColor(color)
        // LightingColorFilter multiplies each channel by white, which keeps it, then adds the
        // color and clamps. Black icon pixels therefore take the color exactly, and alpha is left
        // as it is.
        model.iconView.colorFilter = LightingColorFilter(Color.WHITE, color)

        model.labelView.text = labelText

        // Starting from a clone of the base set drops the sides that the previous call's modes
        // connected. For example, a BOTTOM call after a TOP call would otherwise keep the label
        // tied to both the top and the bottom of the parent.
        val constraintSet = ConstraintSet().apply {
            clone(model.baseConstraintSet)
            getConstraints(horizontalMode, verticalMode, model.labelView, model.iconView).forEach {
                connect(it.startId, it.startSide, it.endId, it.endSide)
            }
        }
        constraintSet.applyTo(model.constraintLayout)

        with(model) {
            // measure view for bitmap creation
            constraintLayout.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            )
            // The layout pass is needed before reading width, height and iconView.x/y; without it
            // they still hold the previous render's values, or zero.
            constraintLayout.layout(0, 0, constraintLayout.measuredWidth, constraintLayout.measuredHeight)

            // relative anchor of the icon center: icon_center_x / layout_width, icon_center_y / layout_height.
            val iconRelativeX = (iconView.x + iconView.width / 2f) / constraintLayout.width
            // Worked example: an icon 24 wide at x=96 in a 120-wide layout gives (96 + 12) / 120 =
            // 0.9.
            val iconRelativeY = (iconView.y + iconView.height / 2f) / constraintLayout.height

            // Bitmap.createBitmap throws if the measured width or height is zero.
            val markerBitmap =
                Bitmap.createBitmap(
                    constraintLayout.width,
                    constraintLayout.height,
                    Bitmap.Config.ARGB_8888
                )
            constraintLayout.draw(Canvas(markerBitmap))
            return BitmapWithAnchor(markerBitmap, iconRelativeX, iconRelativeY)
        }
    }

    /**
     * Set constraints between icon and label TextView.
     */
    private fun getConstraints(
        horizontalMode: LabelDirectionHorizontal,
        verticalMode: LabelDirectionVertical,
        labelView: TextView,
        iconView: ImageView,
    ): List<ConstraintItem> {
        // The top/bottom items come first, then the left/right items, so each call yields 4, 6 or
        // 8 items.
        val constraintItems = mutableListOf<ConstraintItem>()

        val labelViewId = labelView.id
        val iconViewId = iconView.id
        constraintItems.addAll(
            when (horizontalMode) {
                // Both views are tied to the parent's top and bottom, so they share one vertical
                // center.
                LabelDirectionHorizontal.CENTER -> {
                    listOf(
                        // center on parent
                        ConstraintItem(labelViewId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM),
                        ConstraintItem(labelViewId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP),
                        ConstraintItem(iconViewId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM),
                        ConstraintItem(iconViewId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP),
                    )
                }

                // The label is pinned to the top and the icon hangs below it, which pushes anchorY
                // toward 1.
                LabelDirectionHorizontal.TOP -> {
                    listOf(
                        ConstraintItem(labelViewId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP), // align to parent
                        ConstraintItem(iconViewId, ConstraintSet.TOP, labelViewId, ConstraintSet.BOTTOM), // align to label
                    )
                }

                // The label is pinned to the bottom and the icon sits above it, which pushes
                // anchorY toward 0.
                LabelDirectionHorizontal.BOTTOM -> {
                    listOf(
                        ConstraintItem(labelViewId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM), // align to parent
                        ConstraintItem(iconViewId, ConstraintSet.BOTTOM, labelViewId, ConstraintSet.TOP), // align to label
                    )
                }
            }
        )

        constraintItems.addAll(
            when (verticalMode) {
                // Both views are tied to the parent's left and right, so they are centered
                // horizontally.
                LabelDirectionVertical.CENTER -> {
                    listOf(
                        // center on parent
                        ConstraintItem(labelViewId, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT),
                        ConstraintItem(labelViewId, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT),
                        ConstraintItem(iconViewId, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT),
                        ConstraintItem(iconViewId, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT),
                    )
                }

                // The label is pinned to the left edge and the icon sits to its right.
                LabelDirectionVertical.LEFT -> {
                    listOf(
                        ConstraintItem(labelViewId, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT), // align to parent
                        ConstraintItem(iconViewId, ConstraintSet.LEFT, labelViewId, ConstraintSet.RIGHT), // place icon next to label
                    )
                }

                // The label is pinned to the right edge and the icon sits to its left.
                LabelDirectionVertical.RIGHT -> {
                    listOf(
                        ConstraintItem(labelViewId, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT), // align to parent
                        ConstraintItem(iconViewId, ConstraintSet.RIGHT, labelViewId, ConstraintSet.LEFT), // place icon next to label
                    )
                }
            })
        return constraintItems
    }

    private fun setupViewHolder(): LabelViewHolder {
        // The layout is inflated without a parent; it is only ever measured and drawn offscreen.
        val view = VerstoringenStationMarkerSpoorkaartBinding.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        )

        val baseConstraintSet = ConstraintSet().apply {
            // Captures the constraints from the layout XML before any render changes them.
            clone(view.root)
        }

        val viewHolder = LabelViewHolder(
            constraintLayout = view.root,
            labelView = view.naam,
            iconView = view.icon,
            baseConstraintSet = baseConstraintSet
        )
        // Caches the holder so that later renders skip inflation.
        labelViewHolder = viewHolder

        return viewHolder
    }

}
