/*
 * Lays out a text field from children tagged by layoutId: optional "Leading", "Trailing" and
 * "Hint" slots, and required "TextField" and "Border" slots. Measurement runs in a fixed order:
 * the leading icon, then the trailing icon in the width left over, then the text and hint in what
 * both icons leave minus vertical padding. Overall width and height come from calculateWidth and
 * calculateHeight, and the border is then measured at exactly that size. placeChildren positions
 * everything using singleLine. The intrinsic queries reuse the same width and height helpers, with
 * zeroConstraints in place of real constraints.
 */
package nl.ns.nessie.components.form

import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.offset

/**
 * singleLine is used only when placing children, not when measuring them.
 */
internal class TextFieldMeasurePolicy(
    private val singleLine: Boolean,
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // Vertical padding around the field's inner contents
        val verticalPadding = verticalNesTextFieldPadding.roundToPx()
        // Measure the leading and trailing icons
        val iconConstraints = constraints.copy(
            minWidth = 0,
            minHeight = 0,
        )
        // Icons get the incoming max size with minimums cleared, so an icon is never stretched to
        // fill the field.
        val leadingPlaceable = measurables
            .firstOrNull { it.layoutId == "Leading" }
            ?.measure(iconConstraints)
        val leadingIconWidth = widthOrZero(leadingPlaceable)

        // The trailing icon is measured second; offset takes the leading width off the max width,
        // e.g. max 300 and leading 24 leaves 276.
        val trailingPlaceable = measurables
            .firstOrNull { it.layoutId == "Trailing" }
            ?.measure(
                iconConstraints.offset(
                    horizontal = -leadingIconWidth,
                ),
            )
        val trailingIconWidth = widthOrZero(trailingPlaceable)

        // Compose the remaining field only now that we know how much space the icons leave over
        val textFieldConstraints = constraints
            .offset(
                horizontal = -(leadingIconWidth + trailingIconWidth),
                vertical = -(verticalPadding * 2),
            )
            .copy(minHeight = 0)
        // first throws if no child is tagged "TextField"; the "Border" slot below has the same
        // requirement. With trailing also 24 wide, the max width here is 252, and the max height
        // is reduced by twice the padding (e.g. 8 px gives 16).
        val textFieldPlaceable = measurables
            .first { it.layoutId == "TextField" }
            .measure(textFieldConstraints)

        // Compose the field placeholder content, in case it matters for the height
        val hintPlaceable = measurables
            .firstOrNull { it.layoutId == "Hint" }
            ?.measure(textFieldConstraints.copy(minWidth = 0))

        // The hint width is passed alongside the text width, so the placeholder's size can
        // contribute even when the text is shorter.
        val width = calculateWidth(
            leadingIconWidth,
            trailingIconWidth,
            textFieldPlaceable.width,
            widthOrZero(hintPlaceable),
            constraints,
        )
        val height = calculateHeight(
            heightOrZero(leadingPlaceable),
            heightOrZero(trailingPlaceable),
            textFieldPlaceable.height,
            heightOrZero(hintPlaceable),
            constraints,
            density,
        )

        // Measure the border
        val borderPlaceable = measurables
            .first { it.layoutId == "Border" }
            .measure(
                Constraints(
                    minWidth = if (width != Constraints.Infinity) width else 0,
                    maxWidth = width,
                    minHeight = if (height != Constraints.Infinity) height else 0,
                    maxHeight = height,
                ),
            )

        return layout(width, height) {
            // Height is passed before width, matching placeChildren's parameter order.
            placeChildren(
                height,
                width,
                leadingPlaceable,
                trailingPlaceable,
                textFieldPlaceable,
                hintPlaceable,
                borderPlaceable,
                singleLine,
                density,
            )
        }
    }

    /**
     * Each child is queried with the same height; unlike measure, the trailing icon's query is not
     * reduced by the leading width. Missing optional slots count as 0.
     */
    private fun intrinsicWidth(
        measurables: List<IntrinsicMeasurable>,
        height: Int,
        intrinsicMeasure: IntrinsicMeasurable.(Int) -> Int,
    ): Int {
        val textFieldWidth = measurables.first { it.layoutId == "TextField" }
            .intrinsicMeasure(height)
        val trailingWidth = measurables.firstOrNull { it.layoutId == "Trailing" }
            ?.intrinsicMeasure(height) ?: 0
        val leadingWidth = measurables.firstOrNull { it.layoutId == "Leading" }
            ?.intrinsicMeasure(height) ?: 0
        val hintWidth = measurables.firstOrNull { it.layoutId == "Hint" }
            ?.intrinsicMeasure(height) ?: 0

        // zeroConstraints replaces the real constraints because intrinsic queries carry none.
        return calculateWidth(
            leadingWidth,
            trailingWidth,
            textFieldWidth,
            hintWidth,
            zeroConstraints,
        )
    }

    /**
     * Min and max variants differ only in which IntrinsicMeasurable function is passed to the
     * shared helper.
     */
    override fun IntrinsicMeasureScope.minIntrinsicWidth(
        measurables: List<IntrinsicMeasurable>,
        height: Int,
    ): Int {
        return intrinsicWidth(measurables, height, IntrinsicMeasurable::minIntrinsicWidth)
    }

    override fun IntrinsicMeasureScope.maxIntrinsicWidth(
        measurables: List<IntrinsicMeasurable>,
        height: Int,
    ): Int {
        return intrinsicWidth(measurables, height, IntrinsicMeasurable::maxIntrinsicWidth)
    }

    /**
     * This is an IntrinsicMeasureScope extension, unlike intrinsicWidth, because calculateHeight
     * needs density.
     */
    private fun IntrinsicMeasureScope.intrinsicHeight(
        measurables: List<IntrinsicMeasurable>,
        width: Int,
        intrinsicMeasure: IntrinsicMeasurable.(Int) -> Int,
    ): Int {
        // Each slot is asked for its height at the full given width.
        val textFieldHeight = measurables.first { it.layoutId == "TextField" }
            .intrinsicMeasure(width)
        val trailingHeight = measurables.firstOrNull { it.layoutId == "Trailing" }
            ?.intrinsicMeasure(width) ?: 0
        val leadingHeight = measurables.firstOrNull { it.layoutId == "Leading" }
            ?.intrinsicMeasure(width) ?: 0
        val hintHeight = measurables.firstOrNull { it.layoutId == "Hint" }
            ?.intrinsicMeasure(width) ?: 0

        return calculateHeight(
            leadingHeight,
            trailingHeight,
            textFieldHeight,
            hintHeight,
            zeroConstraints,
            density,
        )
    }

    override fun IntrinsicMeasureScope.minIntrinsicHeight(
        measurables: List<IntrinsicMeasurable>,
        width: Int,
    ): Int {
        return intrinsicHeight(measurables, width, IntrinsicMeasurable::minIntrinsicHeight)
    }

    override fun IntrinsicMeasureScope.maxIntrinsicHeight(
        measurables: List<IntrinsicMeasurable>,
        width: Int,
    ): Int {
        return intrinsicHeight(measurables, width, IntrinsicMeasurable::maxIntrinsicHeight)
    }
}
