/*
 * Lays out a horizontally swipeable row whose content slides over a set of action slots that stay
 * hidden at its sides. DraggableItem turns the action counts into three anchor positions and keeps
 * one AnchoredDraggableState. That state's offset moves the content in the opposite direction and
 * moves every action slot with it. As a result, the actions slide in behind the content's edge as
 * it moves. The preview composables and TestSwipeAction supply sample content and coloured icon
 * actions.
 */
package nl.ns.component.common.compose.list.swipe

import androidx.compose.animation.core.exponentialDecay
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.DraggableAnchorsConfig
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.max
import kotlin.math.roundToInt
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.icons.NesIconType
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText

/**
 * A composable that can be dragged to show actions.
 *
 * The item can be dragged to the start or end to reveal the [startActions] or [endActions].
 *
 * @param actionWidth the width of each action.
 * @param modifier the [Modifier] to be applied to this composable.
 * @param anchor the initial [DragAnchor] of the item.
 * @param startActions the composables that represent the start actions.
 * @param endActions the composables that represent the end actions.
 * @param content the composable that represents the content of the item; it receives the draggable modifier.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun DraggableItem(
    actionWidth: Dp,
    modifier: Modifier = Modifier,
    anchor: DragAnchor = DragAnchor.Center,
    startActions: List<@Composable () -> Unit> = emptyList(),
    endActions: List<@Composable () -> Unit> = emptyList(),
    content: @Composable (Modifier) -> Unit,
) {
    // Positions are in pixels, so the anchors depend on the density. At 2.0 density, a 72dp action
    // is 144px.
    val actionWidthPx = LocalDensity.current.run { actionWidth.toPx() }
    // Each side's anchor distance is one action width per action. Two start actions of 144px give
    // 288px, and an empty list gives 0.
    val startActionsAnchorX = actionWidthPx * startActions.size
    val endActionsAnchorX = actionWidthPx * endActions.size

    // remember has no keys, so the anchors and thresholds keep the values from the first
    // composition. Later changes to actionWidth or to the action lists do not move them.
    val swipeAnchorState = remember {
        AnchoredDraggableState(
            initialValue = anchor,
            anchors = DraggableAnchors {
                // Built inside the DraggableAnchors builder so that defineAnchors can use the `at`
                // infix on the config receiver.
                defineAnchors(startActionsAnchorX, endActionsAnchorX)
            },
            positionalThreshold = { distance -> distance },
            velocityThreshold = { POSITION_THRESHOLD(startActionsAnchorX, endActionsAnchorX) },
            snapAnimationSpec = tween(),
            decayAnimationSpec = exponentialDecay(),
        )
    }

    // IntrinsicSize.Min sizes the height from the children, so actions that fill their height
    // match the content row. clipToBounds hides any slot that is pushed past the edges.
    Box(
        modifier = modifier
            .height(IntrinsicSize.Min)
            .clipToBounds(),
        contentAlignment = Alignment.TopStart,
    ) {
        // The division only runs while the list is non-empty, so it never divides by zero. Each
        // slot starts (index + 1) widths left of the start edge and moves right by -offset. With
        // two 144px actions at the Start anchor (offset -288), index 0 lands at 144 and index 1
        // lands at 0. The first action therefore sits next to the content.
        startActions.forEachIndexed { index, action ->
            StartAction(
                width = actionWidth,
                offset = -swipeAnchorState.requireOffset() - (startActionsAnchorX / startActions.size) * (index + 1),
                content = { action() },
            )
        }

        // The start actions are emitted earlier than this box, so the content draws over them. The
        // content must apply the modifier it receives, or it neither moves nor responds to drags.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart,
        ) {
            // The modifier passed to content carries the offset and drag handling.
            content(draggableContent(modifier = Modifier, state = swipeAnchorState))
        }

        // Each slot starts (index + 1) widths right of the end edge. At the End anchor with two
        // 144px actions (offset 288), index 0 sits at -144 and index 1 sits at 0. The last action
        // therefore touches the trailing edge.
        endActions.forEachIndexed { index, action ->
            EndAction(
                width = actionWidth,
                offset = (endActionsAnchorX / endActions.size) * (index + 1) + -swipeAnchorState.requireOffset(),
                content = { action() },
            )
        }
    }
}

@Composable
internal fun TestDraggableListItemContent() {
    // The opaque background hides the action slots underneath while the row is at rest.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = NesTokens.colors.contentBackgroundDefault)
            .defaultMinSize(minHeight = NesTheme.dimens.spacing_14),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        NesText(text = "Test List Item with a label", modifier = Modifier.padding(horizontal = 16.dp))
    }
}

/**
 * The lambda passed as content ignores the drag modifier it receives, so this preview shows only
 * the resting layout.
 */
@PreviewDayNight
@Composable
fun TestDraggableListItemMultipleActionsStartPreview() {
    NesTheme {
        DraggableItem(
            actionWidth = 72.dp,
            startActions = listOf<@Composable () -> Unit>(
                { TestSwipeAction(backgroundColor = Color.Red, iconRes = android.R.drawable.ic_menu_delete) },
                { TestSwipeAction(backgroundColor = Color.Blue, iconRes = android.R.drawable.ic_menu_edit) },
            ),
            content = { TestDraggableListItemContent() },
        )
    }
}

@PreviewDayNight
@Composable
fun TestDraggableListItemMultipleActionsEndPreview() {
    NesTheme {
        DraggableItem(
            actionWidth = 72.dp,
            endActions = listOf<@Composable () -> Unit>(
                { TestSwipeAction(backgroundColor = Color.Blue, iconRes = android.R.drawable.ic_menu_edit) },
                { TestSwipeAction(backgroundColor = Color.Red, iconRes = android.R.drawable.ic_menu_delete) },
            ),
            content = { TestDraggableListItemContent() },
        )
    }
}

/**
 * CenterStart alignment makes the offset relative to the left edge. The offset lambda only rounds
 * the precomputed pixel value.
 */
@Composable
private fun BoxScope.StartAction(
    width: Dp,
    offset: Float,
    content: @Composable () -> Unit,
) {
    Box(modifier = Modifier
        .align(Alignment.CenterStart)
        .width(width)
        .offset { IntOffset(offset.roundToInt(), 0) },
        contentAlignment = Alignment.TopStart,
        content = { content() },
    )
}

/**
 * Same as StartAction, but aligned to the right edge, so a zero offset places the slot flush with
 * the end.
 */
@Composable
private fun BoxScope.EndAction(
    width: Dp,
    offset: Float,
    content: @Composable () -> Unit,
) {
    Box(modifier = Modifier
        .align(Alignment.CenterEnd)
        .width(width)
        .offset { IntOffset(offset.roundToInt(), 0) },
        contentAlignment = Alignment.TopStart,
        content = { content() },
    )
}

/**
 * Fills the width and height that the action slot gives it, so the colour covers the whole
 * revealed area.
 */
@Composable
internal fun TestSwipeAction(
    backgroundColor: Color,
    iconRes: Int,
) {
    Box(
        modifier = Modifier
            .background(color = backgroundColor)
            .fillMaxWidth()
            .fillMaxHeight(),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            NesIcon(
                resId = iconRes,
                modifier = Modifier.size(size = 28.dp),
                type = NesIconType.Size32x32,
                color = NesTokens.colors.contentTextInverse,
            )
        }
    }
}

/**
 * reverseDirection makes a rightward drag lower the state offset. Negating that offset then moves
 * the content right, which reveals the start actions. The same happens mirrored for the end side.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun draggableContent(
    modifier: Modifier,
    state: AnchoredDraggableState<DragAnchor>,
) = modifier
    .fillMaxWidth()
    .offset { IntOffset(x = -state.requireOffset().roundToInt(), y = 0) }
    .anchoredDraggable(
        state = state,
        reverseDirection = true,
        orientation = Orientation.Horizontal,
    )

/**
 * Start is negative so that it pairs with the reversed drag direction. With no start actions,
 * Start and Center both sit at 0, and likewise End when there are no end actions.
 */
private fun DraggableAnchorsConfig<DragAnchor>.defineAnchors(
    startActionsAnchorPx: Float,
    endActionsAnchorPx: Float,
) {
    DragAnchor.Start at -startActionsAnchorPx
    DragAnchor.Center at 0f
    DragAnchor.End at endActionsAnchorPx
}

/**
 * Used as the velocity threshold, in pixels per second. A fling faster than this settles at the
 * next anchor in the fling's direction. With 288px of start actions and 144px of end actions it is
 * max(288, 144) × 1.5 = 432.
 */
private val POSITION_THRESHOLD: (Float, Float) -> Float = { start, end ->
    max(start, end) * 1.5f
}
