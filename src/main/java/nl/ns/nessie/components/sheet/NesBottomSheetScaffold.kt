/*
 * Builds the state for a screen with a draggable sheet and lays that screen out. The two remember
 * functions create a NesBottomSheetState and group it with drawer and snackbar state.
 * NesBottomSheetScaffold subcomposes the top bar, body, sheet and snackbar, and places the sheet
 * at the offset of the state's anchored draggable state. BottomSheet measures the sheet, turns its
 * size into anchors and gives them to that same state. The offset the scaffold reads therefore
 * follows from the anchors the sheet reports.
 */
package nl.ns.nessie.components.sheet

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.DrawerState
import androidx.compose.material.DrawerValue
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Surface
import androidx.compose.material.SwipeableDefaults
import androidx.compose.material.contentColorFor
import androidx.compose.material.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import nl.ns.nessie.theme.NesShapes
import nl.ns.nessie.theme.NesTokens

/**
 * Creates and remembers a [NesBottomSheetState] that starts at [initialState].
 */
@Composable
fun rememberNesBottomSheetState(
    initialState: NesSnapPosition = Collapsed,
    animationSpec: AnimationSpec<Float> = SwipeableDefaults.AnimationSpec,
    confirmValueChange: (NesSnapPosition) -> Boolean = { true },
): NesBottomSheetState {
    // The same density is passed to both the saver and the constructor.
    val density = LocalDensity.current
    // animationSpec is an input key, so a new spec builds a fresh state at initialState instead of
    // keeping the saved position. A changed confirmValueChange lambda does not rebuild the state.
    return rememberSaveable(
        animationSpec,
        saver = NesBottomSheetState.Saver(animationSpec, confirmValueChange, density),
    ) {
        NesBottomSheetState(initialState, density, animationSpec, confirmValueChange)
    }
}

/**
 * Creates and remembers a [NesBottomSheetScaffoldState].
 */
@Composable
fun rememberNesBottomSheetScaffoldState(
    drawerState: DrawerState = rememberDrawerState(DrawerValue.Closed),
    bottomSheetState: NesBottomSheetState = rememberNesBottomSheetState(),
    snackbarHostState: SnackbarHostState = remember { SnackbarHostState() },
): NesBottomSheetScaffoldState = remember(drawerState, bottomSheetState, snackbarHostState) {
    // A new scaffold state is built only when one of the three states passed in is no longer equal
    // to the previous one.
    NesBottomSheetScaffoldState(drawerState, bottomSheetState, snackbarHostState)
}

/**
 * A screen with a sheet over its [content]: the sheet shows [sheetPeekHeight] when collapsed and its
 * whole [sheetContent] when expanded, or rests at the positions [sheetAnchors] gives for its size.
 *
 * @param sheetAnchors Extra snap positions (offsets from the top in pixels), from the sheet size,
 * the collapsed offset, the layout height and the insets; they override the default ones.
 * @param content The screen behind the sheet; it receives the padding the collapsed sheet covers.
 */
@Composable
fun NesBottomSheetScaffold(
    sheetContent: @Composable ColumnScope.() -> Unit,
    modifier: Modifier = Modifier,
    scaffoldState: NesBottomSheetScaffoldState = rememberNesBottomSheetScaffoldState(),
    topBar: (@Composable () -> Unit)? = null,
    snackbarHost: @Composable (SnackbarHostState) -> Unit = NesBottomSheetScaffoldSingletons.defaultSnackbarHost,
    sheetGesturesEnabled: Boolean = true,
    sheetShape: Shape = NesShapes.medium.copy(bottomStart = CornerSize(0), bottomEnd = CornerSize(0)),
    sheetElevation: Dp = NesBottomSheetDefaults.defaultSheetElevation,
    sheetBackgroundColor: Color = NesTokens.colors.contentBackgroundDefault,
    sheetContentColor: Color = contentColorFor(sheetBackgroundColor),
    sheetPeekHeight: Dp = SheetSpacingMedium,
    sheetWindowInsets: WindowInsets = NesBottomSheetDefaults.windowInsets,
    sheetAnchors: ((IntSize, Float, Float, WindowInsets) -> Map<NesSnapPosition, Float>)? = null,
    backgroundColor: Color = NesTokens.colors.contentBackgroundDefault,
    contentColor: Color = contentColorFor(backgroundColor),
    content: @Composable (PaddingValues) -> Unit,
) {
    val density = LocalDensity.current
    val sheetState = scaffoldState.bottomSheetState
    // The density is set only while it is still null, so a later density change does not reach the
    // state.
    if (sheetState.density == null) {
        // The write runs in a SideEffect, so it happens after this composition is applied, not
        // during it.
        SideEffect { sheetState.density = density }
    }
    // The peek height is converted to pixels for the sheet's collapsed position. For example,
    // 56.dp at density 3 gives 168f.
    val peekHeightPx = with(density) { sheetPeekHeight.toPx() }
    val sheet = SheetLayoutContent(
        gesturesEnabled = sheetGesturesEnabled,
        scaffoldState = scaffoldState,
        minHeight = sheetPeekHeight,
        anchorInsets = sheetWindowInsets,
        density = density,
        peekHeightPx = peekHeightPx,
        anchorsFn = sheetAnchors,
        sheetShape = sheetShape,
        sheetElevation = sheetElevation,
        containerColor = sheetBackgroundColor,
        contentColor = sheetContentColor,
        sheetInsets = sheetWindowInsets,
        sheetContent = sheetContent,
    )
    Surface(modifier = modifier, color = backgroundColor, contentColor = contentColor) {
        // SubcomposeLayout lets each slot be measured with sizes taken from earlier slots. Here,
        // the body's height limit depends on the measured top bar.
        SubcomposeLayout { constraints ->
            val layoutWidth = constraints.maxWidth
            val layoutHeight = constraints.maxHeight
            // With minimums set to zero, each slot may be smaller than the layout but never
            // larger.
            val looseConstraints = constraints.copy(minWidth = 0, minHeight = 0)

            val topBarPlaceables = topBar?.let { bar ->
                subcompose(SheetSlot.TopBar, bar).map { it.measure(looseConstraints) }
            }.orEmpty()
            // This is 0 when there is no top bar.
            val topBarHeight = topBarPlaceables.maxOfOrNull { it.height } ?: 0

            // The body gets the height below the top bar. The coercion keeps the maximum from
            // going negative: a 900 px bar in an 800 px layout gives 0, not -100.
            val bodyConstraints = looseConstraints.copy(maxHeight = (layoutHeight - topBarHeight).coerceAtLeast(0))
            val bodyPlaceables = subcompose(SheetSlot.Body) {
                // The body's bottom padding is the peek height, the part the collapsed sheet
                // covers. It stays the same while the sheet expands.
                content(PaddingValues(bottom = sheetPeekHeight))
            }.map { it.measure(bodyConstraints) }

            // The sheet content receives the full layout height, not the height below the top bar.
            val sheetPlaceables = subcompose(SheetSlot.Sheet) { sheet(layoutHeight) }
                .map { it.measure(looseConstraints) }

            val snackbarPlaceables = subcompose(SheetSlot.Snackbar) {
                snackbarHost(scaffoldState.snackbarHostState)
            }.map { it.measure(looseConstraints) }

            // Later placements draw on top. The order is body, top bar, sheet, then snackbar, so
            // the sheet covers the top bar when expanded.
            layout(layoutWidth, layoutHeight) {
                bodyPlaceables.forEach { it.placeRelative(0, topBarHeight) }
                topBarPlaceables.forEach { it.placeRelative(0, 0) }
                // The offset is NaN until anchors exist. In that case the sheet is placed at
                // layoutHeight, just below the visible area, so nothing of it shows.
                val sheetOffset = sheetState.anchoredDraggableState.offset
                    .takeUnless { it.isNaN() }?.roundToInt() ?: layoutHeight
                // The sheet is centred horizontally when it is narrower than the layout.
                sheetPlaceables.forEach { placeable ->
                    placeable.placeRelative((layoutWidth - placeable.width) / 2, sheetOffset)
                }
                // The snackbar sits right above the sheet's top edge and is kept inside the
                // layout. With the sheet at 600 and a snackbar 80 high, it goes at 520. With the
                // sheet at 50, it goes at 0.
                snackbarPlaceables.forEach { placeable ->
                    placeable.placeRelative(
                        (layoutWidth - placeable.width) / 2,
                        (sheetOffset - placeable.height).coerceAtLeast(0),
                    )
                }
            }
        }
    }
}

/**
 * The sheet itself: it measures its content, hands the anchors for that size to [state] and moves
 * with drags when [gesturesEnabled].
 */
@Composable
internal fun BottomSheet(
    state: NesBottomSheetState,
    gesturesEnabled: Boolean,
    anchorValues: (IntSize) -> Map<NesSnapPosition, Float>,
    shape: Shape,
    elevation: Dp,
    containerColor: Color,
    contentColor: Color,
    modifier: Modifier = Modifier,
    sheetInsets: WindowInsets,
    content: @Composable ColumnScope.() -> Unit,
) {
    // This scope runs the suspending snap when trySnapTo reports false.
    val scope = rememberCoroutineScope()
    // When the anchors change, the sheet keeps its position if the new anchors have it, else it
    // goes to the collapsed one.
    val onAnchorsChanged = remember(state, scope) {
        // The callback is remembered per state and scope, so updateAnchors gets the same instance
        // across recompositions.
        NesAnchoredDraggableState.NesAnchorChangedCallback { previousTarget, _, newAnchors ->
            val target = previousTarget.takeIf { it in newAnchors } ?: Collapsed
            // When trySnapTo returns false, the same target is snapped to by launching snapTo in
            // the scope.
            if (!state.trySnapTo(target)) {
                scope.launch { state.snapTo(target) }
            }
        }
    }
    // onSizeChanged runs on the first layout and on every size change. The anchors are therefore
    // recomputed whenever the sheet's content changes size.
    Surface(
        modifier = modifier
            .nesAnchoredDraggable(state.anchoredDraggableState, Orientation.Vertical, gesturesEnabled)
            .onSizeChanged { size -> state.anchoredDraggableState.updateAnchors(anchorValues(size), onAnchorsChanged) },
        shape = shape,
        color = containerColor,
        contentColor = contentColor,
        elevation = elevation,
    ) {
        // The insets become padding inside the Surface. The background still extends behind the
        // navigation bar while the content stays above it.
        Column(modifier = Modifier.windowInsetsPadding(sheetInsets), content = content)
    }
}
