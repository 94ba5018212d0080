/*
 * Shows a map beneath a draggable bottom sheet that opens half expanded. The scaffold's measured
 * size is written into shared state. Half its height becomes the sheet list's minimum height, and
 * the full size goes to the map so the map's bottom padding can follow the sheet. Snap anchors
 * come from the scaffold height and the full height the sheet component supplies. The sheet lists
 * a sticky header, omitted in the error state, followed by the details content.
 */
package nl.ns.feature.train.details.views.bottomsheet

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.layout.onSizeChanged
import nl.ns.component.map.MapState
import nl.ns.component.map.ui.bottomsheet.MapBottomPaddingUpdater
import nl.ns.component.map.ui.factory.CreateMap
import nl.ns.feature.train.details.TrainDetailsInteraction
import nl.ns.feature.train.details.TrainDetailsViewState
import nl.ns.nessie.components.sheet.Collapsed
import nl.ns.nessie.components.sheet.Expanded
import nl.ns.nessie.components.sheet.HalfExpanded
import nl.ns.nessie.components.sheet.NesBottomSheetScaffold
import nl.ns.nessie.components.sheet.NesBottomSheetScaffoldState
import nl.ns.nessie.components.sheet.NesBottomSheetState
import nl.ns.nessie.components.sheet.NesSnapPosition
import nl.ns.nessie.components.sheet.rememberNesBottomSheetScaffoldState
import nl.ns.nessie.components.sheet.rememberNesBottomSheetState
import nl.ns.nessie.theme.NesTokens

@SuppressLint("DesignSystem")
@Composable
fun TrainDetailsBottomSheetScaffold(
    viewState: TrainDetailsViewState,
    interaction: TrainDetailsInteraction,
    paddingValues: PaddingValues,
    mapState: MapState,
) {
    val scaffoldState: NesBottomSheetScaffoldState =
        rememberNesBottomSheetScaffoldState(
            bottomSheetState = rememberNesBottomSheetState(HalfExpanded),
        )

    // Holds the scaffold's size, not the sheet's, because it is set from the scaffold modifier. It
    // starts at zero, so on the first frame the minimum height is 0 dp until a measurement
    // arrives.
    val bottomSheetContentSize: MutableState<IntSize> =
        remember { mutableStateOf(IntSize.Zero) }
    // The sheet is at least half as tall as the measured scaffold
    val sheetHeaderSize: Dp =
        with(LocalDensity.current) {
            bottomSheetContentSize.value.height.toDp() / 2
        }

    NesBottomSheetScaffold(
        modifier =
            Modifier
                .padding(paddingValues)
                .consumeWindowInsets(WindowInsets.safeDrawing.only(WindowInsetsSides.Bottom))
                .fillMaxSize()
                .onSizeChanged {
                    // Writing this state recomposes both readers, the sheet's minimum height and
                    // the map's padding input, whenever the scaffold is resized.
                    bottomSheetContentSize.value = it
                },
        scaffoldState = scaffoldState,
        sheetContent = {
            LazyColumn(
                modifier =
                    Modifier
                        .background(NesTokens.colors.contentBackgroundDefault)
                        .defaultMinSize(minHeight = sheetHeaderSize),
                content = {
                    if (viewState !is TrainDetailsViewState.Error) {
                        // The header takes the view state as it is, so every non-error state must
                        // be one it can render.
                        stickyHeader {
                            TrainDetailsBottomSheetHeader(viewState)
                        }
                    }

                    item {
                        TrainDetailsBottomSheetContent(viewState, interaction)
                    }
                },
            )
        },
        sheetWindowInsets = WindowInsets(bottom = 0.dp, left = 0.dp, right = 0.dp, top = 0.dp),
        sheetShape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
        sheetAnchors = { scaffoldSize, _, fullHeight, _ ->
            anchorPositions(scaffoldSize.height, fullHeight)
        },
    ) {
        // Receives the current size value rather than the state object, so a resize recomposes the
        // map with the new height.
        TrainDetailsMap(
            scaffoldState = scaffoldState,
            bottomSheetContentSize = bottomSheetContentSize.value,
            mapState = mapState,
        )
    }
}

/**
 * Keeps the map's bottom padding in step with the sheet. MapBottomPaddingUpdater combines the live
 * sheet state with the scaffold height and reports changes to mapState, which then builds the map.
 */
@Composable
private fun TrainDetailsMap(
    scaffoldState: NesBottomSheetScaffoldState,
    bottomSheetContentSize: IntSize,
    mapState: MapState,
) {
    val bottomSheetState: NesBottomSheetState = scaffoldState.bottomSheetState
    val bottomSheetHeight = bottomSheetContentSize.height
    MapBottomPaddingUpdater(
        bottomSheetState,
        bottomSheetHeight,
        onBottomPaddingChanged = mapState::bottomPaddingChanged,
    )

    CreateMap(
        mapState = mapState,
    )
}

/**
 * Example with scaffold height 1800 and fullHeight 2000: Collapsed 1700, HalfExpanded 1000,
 * Expanded 200. The first parameter is called with the scaffold height.
 */
private fun anchorPositions(
    sheetHeight: Int,
    fullHeight: Float,
): Map<NesSnapPosition, Float> {
    // With this fraction, Collapsed sits at 85% of fullHeight.
    val closedFraction = 0.15f
    return mapOf(
        Collapsed to fullHeight - closedFraction * fullHeight,
        HalfExpanded to fullHeight / 2,
        Expanded to fullHeight - sheetHeight,
    )
}
