/*
 * Shows a map behind a bottom sheet that opens half-expanded. The scaffold records its own
 * measured size in local state and passes it to the map, where MapBottomPaddingUpdater combines it
 * with the sheet state and reports the bottom padding to mapState::bottomPaddingChanged. The
 * sheet's resting positions come from sheetAnchors, using the full height and the measured height
 * of the sheet content.
 */
package nl.ns.feature.btm.journey

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import nl.ns.component.map.MapState
import nl.ns.component.map.ui.bottomsheet.MapBottomPaddingUpdater
import nl.ns.component.map.ui.factory.CreateMap
import nl.ns.nessie.components.sheet.Collapsed
import nl.ns.nessie.components.sheet.Expanded
import nl.ns.nessie.components.sheet.HalfExpanded
import nl.ns.nessie.components.sheet.NesBottomSheetScaffold
import nl.ns.nessie.components.sheet.NesBottomSheetScaffoldState
import nl.ns.nessie.components.sheet.rememberNesBottomSheetScaffoldState
import nl.ns.nessie.components.sheet.rememberNesBottomSheetState

@SuppressLint("DesignSystem")
@Composable
fun BtmJourneyBottomSheetScaffold(
    contentPadding: PaddingValues,
    mapState: MapState,
    sheetContent: @Composable ColumnScope.() -> Unit
) {
    // The same sheet state object goes into the scaffold state, so the scaffold and the padding
    // updater in BtmStopsMap read one position.
    val nesSheetState = rememberNesBottomSheetState(initialState = HalfExpanded)
    val nesBottomSheetScaffoldState = rememberNesBottomSheetScaffoldState(bottomSheetState = nesSheetState)

    // This is the size of the whole padded scaffold, not of the sheet alone. It is zero until the
    // first layout, so the map first gets a maximum sheet height of 0.
    var sheetSize: IntSize by remember { mutableStateOf(IntSize.Zero) }

    // Bottom safe-drawing insets are consumed here and the sheet gets zero insets, so neither adds
    // the bottom inset again inside the scaffold.
    NesBottomSheetScaffold(
        sheetContent = sheetContent,
        modifier = Modifier
            .padding(contentPadding)
            .consumeWindowInsets(WindowInsets.safeDrawing.only(WindowInsetsSides.Bottom))
            .fillMaxSize()
            .onSizeChanged { size -> sheetSize = size },
        scaffoldState = nesBottomSheetScaffoldState,
        sheetShape = RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp),
        sheetWindowInsets = WindowInsets(0.dp),
        sheetAnchors = { size, _, fullHeight, _ ->
            sheetAnchors(
                sheetHeight = size.height,
                fullHeight = fullHeight
            )
        },
        content = {
            BtmStopsMap(
                nesBottomSheetScaffoldState = nesBottomSheetScaffoldState,
                sheetSize = sheetSize,
                mapState = mapState
            )
        }
    )
}

/**
 * Stops map.
 *
 */
@Composable
private fun BtmStopsMap(
    nesBottomSheetScaffoldState: NesBottomSheetScaffoldState,
    sheetSize: IntSize,
    mapState: MapState,
) {
    // The callback is remembered per mapState, so the updater gets the same function reference on
    // every recomposition until the map state changes.
    MapBottomPaddingUpdater(
        bottomSheetState = nesBottomSheetScaffoldState.bottomSheetState,
        bottomSheetMaxHeight = sheetSize.height,
        onBottomPaddingChanged = remember(mapState) { mapState::bottomPaddingChanged }
    )

    CreateMap(mapState = mapState)
}

/**
 * For example, with fullHeight 2000 and sheetHeight 1200, Collapsed is 2000 − 300 = 1700,
 * HalfExpanded is 1000 and Expanded is 2000 − 1200 = 800.
 */
private fun sheetAnchors(sheetHeight: Int, fullHeight: Float) = mapOf(
    Collapsed to (fullHeight) - (fullHeight * 0.15f),
    HalfExpanded to (fullHeight / 2f),
    Expanded to (fullHeight) - (sheetHeight.toFloat())
)
