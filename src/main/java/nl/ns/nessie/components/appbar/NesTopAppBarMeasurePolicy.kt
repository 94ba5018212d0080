/*
 * Measures and places the top app bar's slots, which it finds by the layoutIds "Navigation",
 * "Actions", "Title" and "Heading". The measure step sizes navigation and actions first and gives
 * the title only the width they leave. It then hands every placeable to placeChildren. That method
 * puts navigation at the top start, actions at the top end and the heading at the bottom start. It
 * centres the title, then clamps it between the other two. A missing slot counts as zero width and
 * is not placed, and when several children share an id only the first is used.
 */
package nl.ns.nessie.components.appbar

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints

internal object NesTopAppBarMeasurePolicy : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // Children may be smaller than the bar, but none may be taller than TopAppBarHeight, even
        // when the bar itself is given more height.
        val childConstraints = constraints.copy(
            minWidth = 0,
            minHeight = 0,
            maxHeight = TopAppBarHeight.roundToPx(),
        )
        // Measure the navigation icon.
        val navigationPlaceable = measurables
            .firstOrNull { it.layoutId == "Navigation" }
            ?.measure(childConstraints)
        // Measure the actions.
        val actionsPlaceable = measurables
            .firstOrNull { it.layoutId == "Actions" }
            ?.measure(childConstraints)

        val navigationWidth = navigationPlaceable?.width ?: 0
        val actionsWidth = actionsPlaceable?.width ?: 0
        // Example: maxWidth 360, navigation 48 and actions 96 leave 216 for the title. If the
        // sides are wider than the bar, the title gets 0 instead of a negative width.
        val remainingWidth = (constraints.maxWidth - navigationWidth - actionsWidth).coerceAtLeast(0)

        // Measure the title.
        val titlePlaceable = measurables
            .firstOrNull { it.layoutId == "Title" }
            ?.measure(childConstraints.copy(maxWidth = remainingWidth))
        // Measure the heading.

        val headingPlaceable = measurables
            .firstOrNull { it.layoutId == "Heading" }
            ?.measure(childConstraints)

        // The bar takes the full maximum width and height of the incoming constraints, not the
        // size of its children.
        return layout(constraints.maxWidth, constraints.maxHeight) {
            placeChildren(
                navigationPlaceable = navigationPlaceable,
                constraints = constraints,
                actionsWidth = actionsWidth,
                titlePlaceable = titlePlaceable,
                navigationWidth = navigationWidth,
                headingPlaceable = headingPlaceable,
                actionsPlaceable = actionsPlaceable,
                scope = this,
            )
        }
    }

    /**
     * Uses the layout's PlacementScope for both placeRelative and roundToPx. placeRelative mirrors
     * x in right-to-left layouts, so start and end follow the layout direction.
     */
    private fun placeChildren(
        navigationPlaceable: Placeable?,
        constraints: Constraints,
        actionsWidth: Int,
        titlePlaceable: Placeable?,
        navigationWidth: Int,
        headingPlaceable: Placeable?,
        actionsPlaceable: Placeable?,
        scope: Placeable.PlacementScope,
    ) {
        // Navigation icon placed at the top start.
        navigationPlaceable?.let { placeable ->
            with(scope) { placeable.placeRelative(0, 0) }
        }

        // actionsStart is also the edge the title must not cross.
        val actionsStart = constraints.maxWidth - actionsWidth
        val titleWidth = titlePlaceable?.width ?: 0
        // Example: maxWidth 360 and a title of 100 give a centred start of 130.
        var titleStart = (constraints.maxWidth - titleWidth) / 2
        // Calculate to which side the title has to move to respect the space it needs.
        if (actionsWidth == 0) {
            // With no actions the title shifts toward the end by SpacingTiny, and with no
            // navigation toward the start. When both are missing, the two shifts cancel.
            titleStart += with(scope) { SpacingTiny.roundToPx() }
        }
        if (navigationWidth == 0) {
            titleStart -= with(scope) { SpacingTiny.roundToPx() }
        }
        // Example: navigation 48, actions 96 (actionsStart 264) and a title of 200 give a start of
        // 80. That clears the navigation, but 80 + 200 = 280 passes 264, so the title moves to 64.
        if (titleStart >= navigationWidth) {
            if (titleStart + titleWidth > actionsStart) {
                // Because measure caps the title at the width left between the sides, this start
                // stays at or after navigationWidth unless the sides alone are wider than the bar.
                titleStart = actionsStart - titleWidth
            }
        } else {
            // A centred start that would overlap the navigation is pushed to the navigation's end
            // edge instead.
            titleStart = navigationWidth
        }

        // Title placed respecting the space around it.
        titlePlaceable?.let { placeable ->
            with(scope) { placeable.placeRelative(titleStart, 0) }
        }

        // Heading placed at the bottom start of the app bar.
        headingPlaceable?.let { placeable ->
            with(scope) { placeable.placeRelative(0, constraints.maxHeight - placeable.height) }
        }

        // Actions placed at the top end.
        actionsPlaceable?.let { placeable ->
            with(scope) { placeable.placeRelative(actionsStart, 0) }
        }
    }
}
