/*
 * Lays out a modal bottom sheet above background content, with a scrim between them and an
 * optional footer surface below the sheet. All three pieces read and write one
 * NesAnchoredDraggableState held by NesModalBottomSheetState. When the sheet is measured, its size
 * is turned into a map from snap positions to vertical pixel offsets, and that map goes to
 * updateAnchors. The anchor-changed callback then either redirects a running animation or snaps to
 * the matching position. The footer writes its measured height into the same state, and the sheet
 * uses that height for its height cap, its Expanded anchor and its content constraints. Nested
 * scroll connections pass child scroll and fling deltas into the draggable state, so scrollable
 * sheet content can also drag the sheet.
 */
package nl.ns.nessie.components.sheet

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.SwipeableDefaults
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.collapse
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.dismiss
import androidx.compose.ui.semantics.expand
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import nl.ns.nessie.theme.NesShapes
import nl.ns.nessie.theme.NesTokens

internal val SheetSpacingMedium = 56.dp
internal val SheetSpacingLarge = 125.dp
/**
 * Width cap shared by the sheet and the footer; on wider screens both stay centred because they
 * are aligned TopCenter.
 */
private val sheetMaxWidth = 640.dp

/**
 * A modal bottom sheet that is shown on top of [content], with a scrim in between.
 *
 * @param sheetContent The content of the bottom sheet, receiving the constraints available to it.
 * @param modifier Optional [Modifier] for the entire layout.
 * @param insets represents the insets that need to be taken into account
 * @param hasDragHandle whether a drag handle is shown at the top of the sheet.
 * @param footerContent optional content shown in a separate footer surface below the sheet.
 * @param footerInsets represents the insets that applies to footer content
 * @param sheetState state of the sheet
 * @param sheetGesturesEnabled Whether the sheet can be interacted manually with gestures.
 * @param shape shape of the sheet.
 * @param elevation elevation of the sheet.
 * @param sheetBackgroundColor background color of the sheet and the footer.
 * @param sheetContentColor content color of the sheet and the footer.
 * @param scrimColor Color for the fading scrim that obscures content when the bottom sheet is open.
 * @param sizeToSheetHeight gives the possibility to override the calculated snap positions, based on the
 * sheet size, the available height, the footer height and the insets. The hidden position is always added.
 *
 * @param content The content to be displayed behind the bottom sheet.
 */
@ExperimentalMaterialApi
@Composable
fun NesModalBottomSheetLayout(
    sheetContent: @Composable ColumnScope.(sheetContentConstraints: Constraints) -> Unit,
    modifier: Modifier = Modifier,
    insets: WindowInsets = NesModalBottomSheetDefaults.windowInsets,
    hasDragHandle: Boolean = true,
    footerContent: @Composable (() -> Unit)? = null,
    footerInsets: WindowInsets = NesModalBottomSheetDefaults.footerWindowInsets,
    sheetState: NesModalBottomSheetState = rememberModalBottomSheetState(Hidden),
    sheetGesturesEnabled: Boolean = true,
    shape: Shape = NesShapes.medium.copy(bottomStart = CornerSize(0), bottomEnd = CornerSize(0)),
    elevation: Dp = NesBottomSheetDefaults.defaultSheetElevation,
    sheetBackgroundColor: Color = NesTokens.colors.contentBackgroundDefault,
    sheetContentColor: Color = contentColorFor(sheetBackgroundColor),
    scrimColor: Color = NesModalBottomSheetDefaults.scrimColor,
    sizeToSheetHeight: ((IntSize, Float, Float, WindowInsets) -> Map<NesSnapPosition, Float>)? = null,
    content: @Composable () -> Unit,
) {
    val density = LocalDensity.current
    // The density is written from a SideEffect, after composition commits, and only while the
    // state has none, so a density that is already set is never replaced here.
    if (sheetState.density == null) {
        SideEffect {
            sheetState.density = density
        }
    }

    val scope = rememberCoroutineScope()
    val orientation = Orientation.Vertical

    // Chooses where the sheet should settle after the anchors are rebuilt. Hidden stays Hidden;
    // HalfExpanded and Expanded both prefer HalfExpanded if the new anchors have it, then
    // Expanded, then Hidden. For example, an Expanded sheet whose content grows past half the
    // height gains a HalfExpanded anchor and is moved there. The callback is remembered per state
    // and scope, so updateAnchors always gets the same instance.
    val onAnchorsChangedCallback = remember(sheetState, scope) {
        NesAnchoredDraggableState.NesAnchorChangedCallback { prevTarget, prevAnchors, newAnchors ->
            val prevAnchor = prevAnchors[prevTarget]
            val target: NesSnapPosition = when (prevTarget) {
                Hidden -> Hidden
                HalfExpanded, Expanded -> when {
                    newAnchors.containsKey(HalfExpanded) -> HalfExpanded
                    newAnchors.containsKey(Expanded) -> Expanded
                    else -> Hidden
                }
                else -> prevTarget
            }
            // getValue throws for a missing key, but both anchor-building branches below put
            // Hidden, so the Hidden fallback always resolves.
            val newAnchor = newAnchors.getValue(target)
            // If the chosen position kept its offset there is nothing to do; only a moved anchor
            // triggers motion.
            if (newAnchor != prevAnchor) {
                if (sheetState.isAnimationRunning) {
                    // Keep animating, now towards the target in the new anchors
                    scope.launch {
                        // Passing lastVelocity carries the current speed into the new animation
                        // instead of restarting from rest.
                        sheetState.animateTo(target, sheetState.lastVelocity)
                    }
                } else if (!sheetState.trySnapTo(target)) {
                    // Snapping right away was not possible, so snap from a coroutine
                    scope.launch {
                        sheetState.snapTo(target)
                    }
                }
            }
        }
    }

    BoxWithConstraints(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // Height in pixels. Every anchor is a top offset measured from here, so Hidden at
        // fullHeight puts the sheet's top edge at the bottom, fully out of view.
        val fullHeight = constraints.maxHeight.toFloat()

        // The bottom inset in pixels is later subtracted from the height offered to the sheet
        // content.
        val bottomSheetInsetsPx = insets.only(WindowInsetsSides.Bottom).getBottom(LocalDensity.current)

        Box(Modifier.fillMaxSize()) {
            content()
            // Visibility follows targetValue, not currentValue, so the scrim starts fading as soon
            // as a hide is targeted. onClose asks confirmValueChange first, so a veto keeps the
            // sheet open.
            Scrim(
                color = scrimColor,
                onClose = {
                    if (sheetState.anchoredDraggableState.confirmValueChange(Hidden)) {
                        scope.launch { sheetState.hide() }
                    }
                },
                visible = sheetState.anchoredDraggableState.targetValue != Hidden,
            )
        }

        // The height cap converts pixels to dp by dividing by density. For example, fullHeight
        // 2000, footer 200 and density 2.5 give 1800 / 2.5 = 720.dp. The offset modifier reads
        // requireOffset in the placement phase, so dragging moves the sheet without recomposing.
        // Dragging is turned off while the current value is Hidden.
        Surface(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .widthIn(max = sheetMaxWidth)
                .heightIn(max = ((fullHeight - sheetState.anchoredDraggableState.footerHeight) / density.density).dp)
                .fillMaxWidth()
                .then(
                    if (sheetGesturesEnabled) {
                        Modifier.nestedScroll(
                            remember(sheetState.anchoredDraggableState) {
                                // Remembered per draggable state so the same connection lives
                                // across recompositions.
                                createSwipeNestedScrollConnection(sheetState.anchoredDraggableState, orientation)
                            }
                        )
                    } else {
                        Modifier
                    }
                )
                .offset { IntOffset(0, sheetState.anchoredDraggableState.requireOffset().roundToInt()) }
                .nesAnchoredDraggable(
                    sheetState.anchoredDraggableState,
                    orientation,
                    sheetGesturesEnabled && sheetState.anchoredDraggableState.currentValue !is Hidden,
                )
                .onSizeChanged { sheetSize ->
                    val anchors = buildMap {
                        // Hidden is put before the caller's map, so a Hidden entry returned by
                        // sizeToSheetHeight replaces this default.
                        if (sizeToSheetHeight != null) {
                            put(Hidden, fullHeight)
                            putAll(
                                sizeToSheetHeight(
                                    sheetSize,
                                    fullHeight,
                                    sheetState.anchoredDraggableState.footerHeight.toFloat(),
                                    insets,
                                )
                            )
                        } else {
                            put(Hidden, fullHeight)
                            val halfHeight = fullHeight / 2f
                            // A half stop is added only when half stops are not skipped and the
                            // sheet is taller than half the space. With fullHeight 2000, a 1200 px
                            // sheet gets HalfExpanded at 1000, while an 800 px sheet gets none.
                            if (!sheetState.isSkipHalfExpanded && sheetSize.height > halfHeight) {
                                put(HalfExpanded, halfHeight)
                            }
                            // A sheet of zero height gets no Expanded anchor, which leaves Hidden
                            // as its only stop.
                            if (sheetSize.height != 0) {
                                // Expanded places the sheet so that it and the footer end at the
                                // bottom, but never above the top inset. With fullHeight 2000, a
                                // 1200 px sheet, a 200 px footer and a 60 px top inset, this is
                                // 2000 − 1200 − 200 = 600. A sheet capped at 1800 px gives 0,
                                // which is raised to 60.
                                put(
                                    Expanded,
                                    maxOf(
                                        insets.getTop(density).toFloat(),
                                        fullHeight - sheetSize.height - sheetState.anchoredDraggableState.footerHeight
                                    )
                                )
                            }
                        }
                    }
                    // Anchors are rebuilt on every size change; the callback above decides whether
                    // this causes a snap or a redirected animation.
                    sheetState.anchoredDraggableState.updateAnchors(anchors, onAnchorsChangedCallback)
                }
                .then(
                    if (sheetGesturesEnabled) {
                        // The accessibility actions exist only with gestures enabled and while the
                        // sheet is visible. Dismiss is always offered. Expand is offered only from
                        // HalfExpanded, and collapse only from other positions when a half state
                        // exists. Each action returns true even when confirmValueChange blocks the
                        // move.
                        Modifier.semantics {
                            if (sheetState.isVisible) {
                                dismiss {
                                    if (sheetState.anchoredDraggableState.confirmValueChange(Hidden)) {
                                        scope.launch { sheetState.hide() }
                                    }
                                    true
                                }
                                if (sheetState.anchoredDraggableState.currentValue == HalfExpanded) {
                                    expand {
                                        if (sheetState.anchoredDraggableState.confirmValueChange(Expanded)) {
                                            scope.launch { sheetState.expand() }
                                        }
                                        true
                                    }
                                } else if (sheetState.hasHalfExpandedState) {
                                    collapse {
                                        if (sheetState.anchoredDraggableState.confirmValueChange(HalfExpanded)) {
                                            scope.launch { sheetState.halfExpand() }
                                        }
                                        true
                                    }
                                }
                            }
                        }
                    } else {
                        Modifier
                    }
                )
                .then(if (footerContent != null) Modifier.consumeWindowInsets(insets) else Modifier),
            shape = shape,
            color = sheetBackgroundColor,
            contentColor = sheetContentColor,
            elevation = elevation,
        ) {
            Column {
                if (hasDragHandle) {
                    // A 12.dp slot with the handle aligned to its bottom, placed above the
                    // caller's content.
                    Box(modifier = Modifier.height(12.dp), contentAlignment = Alignment.BottomCenter) {
                        NesDragHandle()
                    }
                }
                // maxHeight is the pixel space left after the footer and the bottom inset, divided
                // by density, so it is in dp units. For example, (2000 − 200 − 50) / 2.5 = 700.
                // Negative results are clamped to 0, and the other constraint bounds keep their
                // defaults.
                sheetContent(
                    Constraints(
                        maxHeight = maxOf(
                            0,
                            (
                                (fullHeight - sheetState.anchoredDraggableState.footerHeight - bottomSheetInsetsPx) /
                                    LocalDensity.current.density
                                ).roundToInt()
                        )
                    )
                )
            }
        }
        if (footerContent != null) {
            // The footer is a separate surface placed by requireFooterOffset. It also carries the
            // anchored-drag and nested-scroll modifiers, so drags on it move the same state. Its
            // measured height feeds footerHeight, which the sheet's cap, Expanded anchor and
            // content constraints read. The background is applied before the inset padding, so the
            // colour extends under the insets.
            Surface(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .widthIn(max = sheetMaxWidth)
                    .fillMaxWidth()
                    .then(
                        if (sheetGesturesEnabled) {
                            Modifier.nestedScroll(
                                remember(sheetState.anchoredDraggableState) {
                                    // The footer gets its own connection object, remembered the
                                    // same way as the sheet's.
                                    createSwipeNestedScrollConnection(sheetState.anchoredDraggableState, orientation)
                                }
                            )
                        } else {
                            Modifier
                        }
                    )
                    .offset { IntOffset(0, sheetState.anchoredDraggableState.requireFooterOffset().roundToInt()) }
                    .nesAnchoredDraggable(
                        sheetState.anchoredDraggableState,
                        orientation,
                        sheetGesturesEnabled && sheetState.anchoredDraggableState.currentValue != Hidden,
                    )
                    .onSizeChanged { sheetState.anchoredDraggableState.footerHeight = it.height }
                    .background(sheetBackgroundColor)
                    .windowInsetsPadding(footerInsets)
                    .consumeWindowInsets(footerInsets),
                contentColor = sheetContentColor,
                content = footerContent,
            )
        }
    }
}

/**
 * Adapts nested scrolling of child content to the draggable state along one axis, converting
 * between Offset or Velocity and a single float on that axis.
 */
private fun createSwipeNestedScrollConnection(
    anchoredDraggableState: NesAnchoredDraggableState,
    orientation: Orientation
): NestedScrollConnection = object : NestedScrollConnection {

    private fun Float.toOffset(): Offset = when (orientation) {
        Orientation.Horizontal -> Offset(this, 0f)
        Orientation.Vertical -> Offset(0f, this)
    }

    private fun Offset.toFloat(): Float = when (orientation) {
        Orientation.Horizontal -> this.x
        Orientation.Vertical -> this.y
    }

    // Gives this overload a distinct JVM method name next to the Offset overload.
    @JvmName("velocityToFloat")
    private fun Velocity.toFloat() = when (orientation) {
        Orientation.Horizontal -> this.x
        Orientation.Vertical -> this.y
    }

    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource
    ): Offset {
        // Only drag input left over after the child has scrolled moves the sheet; leftover fling
        // deltas are ignored here. The amount the state reports as consumed is returned to the
        // parent.
        if (source == NestedScrollSource.Drag) {
            return anchoredDraggableState.dispatchRawDelta(available.toFloat()).toOffset()
        }
        return Offset.Zero
    }

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        val delta = available.toFloat()
        // Upward drags (negative delta) go to the sheet before the child, so the sheet rises to
        // its top stop before inner content scrolls. Downward drags go to the child first, so a
        // list scrolls back to its start before the sheet is pulled down.
        return if (delta < 0 && source == NestedScrollSource.Drag) {
            anchoredDraggableState.dispatchRawDelta(delta).toOffset()
        } else {
            Offset.Zero
        }
    }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        // Any velocity the child did not use settles the sheet onto an anchor, and all of it is
        // reported as consumed.
        anchoredDraggableState.settle(available.toFloat())
        return available
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        val toFloat = available.toFloat()
        // An upward fling is taken from the child only while the sheet is still below minOffset.
        // In that case it settles the sheet and consumes the whole velocity; otherwise the child
        // receives the fling.
        return if (toFloat < 0 && anchoredDraggableState.requireOffset() > anchoredDraggableState.minOffset) {
            anchoredDraggableState.settle(toFloat)
            available
        } else {
            Velocity.Zero
        }
    }
}

/**
 * Creates and remembers a [NesModalBottomSheetState] that can be passed to [NesModalBottomSheetLayout].
 */
@ExperimentalMaterialApi
@Composable
fun rememberModalBottomSheetState(
    initialValue: NesSnapPosition,
    animationSpec: AnimationSpec<Float> = SwipeableDefaults.AnimationSpec,
    confirmValueChange: (NesSnapPosition) -> Boolean = { true },
    isSkipHalfExpanded: Boolean = false,
): NesModalBottomSheetState {
    val density = LocalDensity.current
    // key discards the remembered state when initialValue changes. The rememberSaveable inputs
    // also recreate it when the spec, the skip flag, the lambda or the density change. The Saver
    // restores it with the same settings.
    return key(initialValue) {
        rememberSaveable(
            initialValue,
            animationSpec,
            isSkipHalfExpanded,
            confirmValueChange,
            density,
            saver = NesModalBottomSheetState.Saver(
                animationSpec = animationSpec,
                confirmValueChange = confirmValueChange,
                isSkipHalfExpanded = isSkipHalfExpanded,
                density = density
            ),
        ) {
            NesModalBottomSheetState(
                initialValue = initialValue,
                density = density,
                animationSpec = animationSpec,
                confirmValueChange = confirmValueChange,
                isSkipHalfExpanded = isSkipHalfExpanded
            )
        }
    }
}

@Composable
private fun Scrim(
    color: Color,
    onClose: () -> Unit,
    visible: Boolean
) {
    // Color.Unspecified turns the scrim off completely, including tap-to-dismiss.
    if (color != Color.Unspecified) {
        // Tweens between 0 and 1; the result is used as the alpha of the drawn rectangle.
        val alpha by animateFloatAsState(
            targetValue = if (visible) 1f else 0f,
            animationSpec = TweenSpec(),
            label = "scrim-color-animation"
        )
        // Tap and click handling is attached only while visible, so a fading-out scrim does not
        // take touches meant for the content behind it.
        val dismissSheet = if (visible) {
            Modifier
                .pointerInput(onClose) { detectTapGestures { onClose() } }
                .semantics(mergeDescendants = true) {
                    contentDescription = "close"
                    onClick { onClose(); true }
                }
        } else {
            Modifier
        }
        Canvas(
            Modifier
                .fillMaxSize()
                .then(dismissSheet)
        ) {
            drawRect(color = color, alpha = alpha)
        }
    }
}

/**
 * Builds the state from its class constructor, passing arguments by position as initialValue,
 * animationSpec, isSkipHalfExpanded, confirmValueChange. It then sets density, the one value the
 * constructor call does not take.
 */
@ExperimentalMaterialApi
fun NesModalBottomSheetState(
    initialValue: NesSnapPosition,
    density: Density,
    animationSpec: AnimationSpec<Float> = SwipeableDefaults.AnimationSpec,
    confirmValueChange: (NesSnapPosition) -> Boolean = { true },
    isSkipHalfExpanded: Boolean = false,
): NesModalBottomSheetState = NesModalBottomSheetState(
    initialValue,
    animationSpec,
    isSkipHalfExpanded,
    confirmValueChange
).apply { this.density = density }
