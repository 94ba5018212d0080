/*
 * Renders a station's name label and icon into a bitmap for use as a map marker, along with the
 * icon centre's position as a fraction of the bitmap size. A layout is inflated once and its views
 * are cached. Each call then recolours the views, sets the text and rebuilds the constraints from
 * a saved baseline. It measures the layout at its natural size, draws it into an ARGB bitmap and
 * returns the bitmap with its anchor. Two Compose previews draw markers for every direction
 * combination and for the major stations at zoom level 6.
 */
package nl.ns.feature.disruptions.map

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
import nl.ns.spaghetti.databinding.VerstoringenStationMarkerSpoorkaartBinding
import nl.ns.lib.locations.Station
import nl.ns.nessie.fundamentals.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

class DisruptionMapStationMarkerGenerator(
    val context: Context,
) {

    /**
     * Null until the first label is generated. After that, every call reuses and overwrites the
     * same views, and each bitmap is drawn before the call returns.
     */
    private var labelViewHolder: LabelViewHolder? = null

    /**
     * The horizontal mode sets only top and bottom connections, and the vertical mode sets only
     * left and right ones. For example, TOP with LEFT pins the label to the parent's top-left
     * corner and places the icon below and to the right of the label. An id of 0 is
     * ConstraintSet.PARENT_ID.
     */
    private fun createConstraintItems(
        horizontalMode: DisruptionMapMajorStationsSource.LabelDirectionHorizontal,
        verticalMode: DisruptionMapMajorStationsSource.LabelDirectionVertical,
        labelView: TextView,
        iconView: ImageView,
    ): List<ConstraintItem> {
        val constraintItems = mutableListOf<ConstraintItem>()
        val labelViewId = labelView.id
        val iconViewId = iconView.id

        // For CENTER, both views are tied to both edges, so ConstraintLayout centres them and the
        // icon overlaps the middle of the label.
        val horizontalConstraintItems = when (horizontalMode) {
            DisruptionMapMajorStationsSource.LabelDirectionHorizontal.CENTER -> {
                // Center both icon and label between parent's top and bottom
                listOf(
                    ConstraintItem(labelViewId, ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM),
                    ConstraintItem(labelViewId, ConstraintSet.TOP, 0, ConstraintSet.TOP),
                    ConstraintItem(iconViewId, ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM),
                    ConstraintItem(iconViewId, ConstraintSet.TOP, 0, ConstraintSet.TOP),
                )
            }
            DisruptionMapMajorStationsSource.LabelDirectionHorizontal.TOP -> {
                // Label is flush with parent's top side and icon is placed below it
                listOf(
                    ConstraintItem(labelViewId, ConstraintSet.TOP, 0, ConstraintSet.TOP),
                    ConstraintItem(iconViewId, ConstraintSet.TOP, labelViewId, ConstraintSet.BOTTOM),
                )
            }
            DisruptionMapMajorStationsSource.LabelDirectionHorizontal.BOTTOM -> {
                // Label is flush with parent's bottom side and icon is placed above it
                listOf(
                    ConstraintItem(labelViewId, ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM),
                    ConstraintItem(iconViewId, ConstraintSet.BOTTOM, labelViewId, ConstraintSet.TOP),
                )
            }
        }
        constraintItems.addAll(horizontalConstraintItems)

        val verticalConstraintItems = when (verticalMode) {
            DisruptionMapMajorStationsSource.LabelDirectionVertical.CENTER -> {
                // Center both icon and label between parent's left and right
                listOf(
                    ConstraintItem(labelViewId, ConstraintSet.LEFT, 0, ConstraintSet.LEFT),
                    ConstraintItem(labelViewId, ConstraintSet.RIGHT, 0, ConstraintSet.RIGHT),
                    ConstraintItem(iconViewId, ConstraintSet.LEFT, 0, ConstraintSet.LEFT),
                    ConstraintItem(iconViewId, ConstraintSet.RIGHT, 0, ConstraintSet.RIGHT),
                )
            }
            DisruptionMapMajorStationsSource.LabelDirectionVertical.LEFT -> {
                // Label is flush with parent's left side and icon is placed to its right
                listOf(
                    ConstraintItem(labelViewId, ConstraintSet.LEFT, 0, ConstraintSet.LEFT),
                    ConstraintItem(iconViewId, ConstraintSet.LEFT, labelViewId, ConstraintSet.RIGHT),
                )
            }
            DisruptionMapMajorStationsSource.LabelDirectionVertical.RIGHT -> {
                // Label is flush with parent's right side and icon is placed to its left
                listOf(
                    ConstraintItem(labelViewId, ConstraintSet.RIGHT, 0, ConstraintSet.RIGHT),
                    ConstraintItem(iconViewId, ConstraintSet.RIGHT, labelViewId, ConstraintSet.LEFT),
                )
            }
        }
        constraintItems.addAll(verticalConstraintItems)

        return constraintItems
    }

    /**
     * Inflates the marker layout without a parent, builds the holder and stores it in the cache
     * through also, so later calls skip inflation.
     */
    private fun createLabelViewHolder(): LabelViewHolder {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding = VerstoringenStationMarkerSpoorkaartBinding.inflate(layoutInflater)

        val baseConstraintSet = ConstraintSet()
        // Captures the layout's own constraints as they were inflated; every call starts from this
        // copy.
        baseConstraintSet.clone(binding.root)
        return LabelViewHolder(
            constraintLayout = binding.root,
            labelView = binding.naam,
            iconView = binding.icon,
            baseConstraintSet = baseConstraintSet,
        ).also { labelViewHolder = it }
    }

    fun generateLabelBitmap(
        station: Station,
        labelData: DisruptionMapStation,
    ): BitmapWithAnchor {
        // Uses the middle-length name when there is one, otherwise the long name.
        val stationLabel = station.names.middle ?: station.names.long
        // The display position's y selects the horizontal mode (top/bottom) and its x selects the
        // vertical mode (left/right).
        return generateLabelBitmap(
            labelText = stationLabel,
            horizontalMode = labelData.stationToDisplay.y,
            verticalMode = labelData.stationToDisplay.x,
            highlight = labelData.isPartOfDisruption,
        )
    }

    @VisibleForTesting
    fun generateLabelBitmap(
        labelText: String,
        horizontalMode: DisruptionMapMajorStationsSource.LabelDirectionHorizontal,
        verticalMode: DisruptionMapMajorStationsSource.LabelDirectionVertical,
        highlight: Boolean,
    ): BitmapWithAnchor {
        // Reuse the cached holder or create one
        val holder = labelViewHolder ?: createLabelViewHolder()

        // Highlighted stations get the body text colour and others get the ghost colour; the icon
        // is tinted with the same colour.
        val textColorId = if (highlight) R.color.TextBody else R.color.TextGhost
        val textColor = context.getColor(textColorId)
        holder.labelView.setTextColor(textColor)
        // LightingColorFilter computes channel × mul / 255 + add, clamped. With mul white, each
        // source channel is kept and textColor is added, so black icon pixels become textColor and
        // white pixels stay white.
        holder.iconView.setColorFilter(LightingColorFilter(Color.WHITE, textColor))

        // Set the text
        holder.labelView.text = labelText

        // Create a new ConstraintSet from the holder's base ConstraintSet
        val constraintSet = ConstraintSet()
        // Starts from the baseline rather than the layout's current state, so connections from the
        // previous call's modes do not carry over.
        constraintSet.clone(holder.baseConstraintSet)

        // Apply the constraints for this view based on the mode
        val modeConstraintItems = createConstraintItems(
            horizontalMode = horizontalMode,
            verticalMode = verticalMode,
            labelView = holder.labelView,
            iconView = holder.iconView,
        )
        // The destructuring follows the data class order: startId, startSide, endId, endSide.
        modeConstraintItems.forEach { (startId, startSide, endId, endSide) ->
            constraintSet.connect(startId, startSide, endId, endSide)
        }

        // Apply the constraints
        constraintSet.applyTo(holder.constraintLayout)

        // Measure and layout the view
        val constraintLayout = holder.constraintLayout
        // UNSPECIFIED lets the layout take its content's natural size with no upper bound, so a
        // longer station name gives a wider bitmap.
        val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        constraintLayout.measure(widthMeasureSpec, heightMeasureSpec)
        // Laying out at the origin makes each child's x and y relative to the bitmap's top-left
        // corner, which the anchor calculation depends on.
        constraintLayout.layout(
            0,
            0,
            constraintLayout.measuredWidth,
            constraintLayout.measuredHeight,
        )

        // Calculate the anchor
        val iconCenterX = holder.iconView.x + holder.iconView.width / 2f
        // Example: for an icon at y = 40 with height 20, the centre is 50.
        val iconCenterY = holder.iconView.y + holder.iconView.height / 2f
        val layoutWidth = holder.constraintLayout.width
        val layoutHeight = holder.constraintLayout.height
        // Example: in a 200-pixel-wide layout, an icon at x = 180 with width 20 has its centre at
        // 190, giving anchorX = 0.95.
        val anchorX = iconCenterX / layoutWidth
        val anchorY = iconCenterY / layoutHeight

        // Draw the view in a bitmap
        val bitmap = Bitmap.createBitmap(
            holder.constraintLayout.width,
            holder.constraintLayout.height,
            Bitmap.Config.ARGB_8888,
        )
        // Bitmap.createBitmap throws IllegalArgumentException if the measured width or height is
        // 0. draw renders the laid-out view tree onto this canvas.
        val canvas = Canvas(bitmap)
        holder.constraintLayout.draw(canvas)

        // The anchors are fractions of the bitmap's width and height, where 0 means the left or
        // top edge and 1 the right or bottom edge.
        return BitmapWithAnchor(
            bitmap = bitmap,
            anchorX = anchorX,
            anchorY = anchorY,
        )
    }

    /**
     * The views are taken from the inflated binding; baseConstraintSet holds the layout's
     * unmodified constraints.
     */
    data class LabelViewHolder(
        val constraintLayout: ConstraintLayout,
        val labelView: TextView,
        val iconView: ImageView,
        val baseConstraintSet: ConstraintSet,
    )

    /**
     * One ConstraintSet.connect call: startSide of the startId view is tied to endSide of the
     * endId view, or to the parent when endId is 0.
     */
    data class ConstraintItem(
        val startId: Int,
        val startSide: Int,
        val endId: Int,
        val endSide: Int,
    )

    /**
     * anchorX and anchorY locate the icon centre as fractions of the bitmap size.
     */
    data class BitmapWithAnchor(
        val bitmap: Bitmap,
        val anchorX: Float,
        val anchorY: Float,
    )
}

/**
 * Each enum has three values, as the exhaustive when branches show, so this produces nine
 * unhighlighted rows. Each row's label text is the mode names joined by a comma.
 */
@Preview
@Composable
fun DisruptionMapStationMarkerPreview() {
    // One marker for every combination of label directions
    val items = mutableListOf<StationMarkerPreviewItem>()
    for (horizontal in DisruptionMapMajorStationsSource.LabelDirectionHorizontal.entries) {
        for (vertical in DisruptionMapMajorStationsSource.LabelDirectionVertical.entries) {
            items.add(StationMarkerPreviewItem(horizontal.name + "," + vertical.name, horizontal, vertical, false))
        }
    }
    NesTheme {
        Surface(color = NesTokens.colors.contentBackgroundDefault) {
            Column {
                for (item in items) {
                    DisruptionMapStationMarker(item.text, item.horizontal, item.vertical, item.highlighted)
                    NesDivider(NesDividerType.Default)
                }
            }
        }
    }
}

/**
 * Shows the markers for the stations returned at zoom level 6, all highlighted. A station code
 * missing from the map is shown as the code itself.
 */
@Preview
@Composable
fun DisruptionMapStationMarkerMajorStationsPreview() {
    // Station codes mapped to the names shown on the labels
    val stationNames =
        mapOf(
            "gn" to "Groningen",
            "asn" to "Assen",
            "lw" to "Leeuwarden",
            "hdr" to "Den Helder",
            "zl" to "Zwolle",
            "asd" to "Amsterdam C.",
            "es" to "Enschede",
            "ut" to "Utrecht C.",
            "ah" to "Arnhem C.",
            "gvc" to "Den Haag C.",
            "rtd" to "Rotterdam C.",
            "ht" to "'s-Hertogenbosch",
            "bd" to "Breda",
            "vl" to "Venlo",
            "ehv" to "Eindhoven C.",
            "vs" to "Vlissingen",
            "mt" to "Maastricht",
        )
    // As in generateLabelBitmap, y supplies the horizontal mode and x the vertical mode.
    val items =
        DisruptionMapMajorStationsSource().getMajorStationsByZoomLevel(6).map { station ->
            StationMarkerPreviewItem(
                stationNames.getOrDefault(station.stationCode, station.stationCode),
                station.y,
                station.x,
                true,
            )
        }
    NesTheme {
        Surface(color = NesTokens.colors.contentBackgroundDefault) {
            Column {
                for (item in items) {
                    DisruptionMapStationMarker(item.text, item.horizontal, item.vertical, item.highlighted)
                    NesDivider(NesDividerType.Default)
                }
            }
        }
    }
}

/**
 * One preview row: the mode names fill the left half and the rendered marker is centred in the
 * right half.
 */
@Composable
private fun DisruptionMapStationMarker(
    text: String,
    horizontal: DisruptionMapMajorStationsSource.LabelDirectionHorizontal,
    vertical: DisruptionMapMajorStationsSource.LabelDirectionVertical,
    highlighted: Boolean,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        NesText(
            text = horizontal.name + ", " + vertical.name,
            modifier = Modifier.weight(1f),
            color = NesTokens.colors.contentTextStrong,
            style = NesTypography.textBase,
        )
        Box(modifier = Modifier.weight(1f)) {
            val context = LocalContext.current
            // Creates a new generator on each composition, so every marker inflates its own layout
            // instead of sharing a cached holder.
            val bitmapWithAnchor =
                DisruptionMapStationMarkerGenerator(context)
                    .generateLabelBitmap(text, horizontal, vertical, highlighted)
            Image(
                painter = BitmapPainter(bitmapWithAnchor.bitmap.asImageBitmap()),
                contentDescription = "",
                modifier = Modifier.align(Alignment.Center),
            )
        }
    }
}

/**
 * One marker row of the previews: the label text, its placement and whether it is highlighted.
 */
private data class StationMarkerPreviewItem(
    val text: String,
    val horizontal: DisruptionMapMajorStationsSource.LabelDirectionHorizontal,
    val vertical: DisruptionMapMajorStationsSource.LabelDirectionVertical,
    val highlighted: Boolean,
)
