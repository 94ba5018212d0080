/*
 * Lays out a map screen under a bottom sheet whose peek height, content padding and stop positions
 * all come from the scaffold's own measured height. The public composable measures the scaffold,
 * derives those values and holds the sheet state. The map body passes that state and height to a
 * padding updater so the map can follow the sheet. computeAnchors turns the full height into three
 * fixed stop positions. Sheet gestures are off, so the sheet moves only when code animates it.
 */
package nl.ns.feature.welnetia.bottomsheet.fundamentals

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import nl.ns.component.common.compose.MessageToastInteraction
import nl.ns.component.common.util.FrontSheetState
import nl.ns.component.map.ui.bottomsheet.MapBottomPaddingUpdater
import nl.ns.feature.welnetia.bottomsheet.content.BottomSheetContentState
import nl.ns.feature.welnetia.bottomsheet.content.aroundme.DottTestButtonInteraction
import nl.ns.feature.welnetia.map.WelneTiaMap
import nl.ns.feature.welnetia.search.SearchAndFilterInteraction
import nl.ns.nessie.components.sheet.Collapsed
import nl.ns.nessie.components.sheet.Expanded
import nl.ns.nessie.components.sheet.HalfExpanded
import nl.ns.nessie.components.sheet.NesBottomSheetScaffold
import nl.ns.nessie.components.sheet.NesBottomSheetScaffoldState
import nl.ns.nessie.components.sheet.rememberNesBottomSheetScaffoldState
import nl.ns.nessie.components.sheet.rememberNesBottomSheetState

@Composable
fun WelneTiaBottomSheetScaffold(
    padding: PaddingValues,
    bottomSheetContentState: BottomSheetContentState,
    frontSheetState: FrontSheetState,
    bottomSheetInteraction: WelneTiaBottomSheetInteraction,
    searchAndFilterInteraction: SearchAndFilterInteraction,
    setMessageToastInteraction: (MessageToastInteraction) -> Unit,
    mapEnabled: Boolean,
    dottTestButtonInteraction: DottTestButtonInteraction
) {

    // Holds the whole scaffold's size in pixels, written by onSizeChanged. It is Zero on the first
    // composition, so every value derived from it is provisional until the first measure causes a
    // recomposition.
    var sheetSize by remember { mutableStateOf(IntSize.Zero) }

    val padding16 = 16.dp
    val padding12 = 12.dp

    // Scaffold height in dp less 16dp, passed to the sheet content. For example, 1600px at density
    // 2 gives 800dp - 16dp = 784dp; before the first measure it is -16dp.
    val bottomPaddingContentStore = with(LocalDensity.current) {
        sheetSize.height.toDp() - padding16
    }

    // Half the measured height in pixels, later converted to the peek height in dp: 1600px gives
    // 800f, which is 400dp at density 2.
    val minimumSheetHeight = (sheetSize.height / 2f)

    val scaffoldState = rememberNesBottomSheetScaffoldState(
        bottomSheetState = rememberNesBottomSheetState(HalfExpanded)
    )

    // Keyed on the content state, so each new content value animates the sheet back to
    // HalfExpanded; since the sheet cannot be dragged, this is where it is moved.
    LaunchedEffect(bottomSheetContentState) {
        scaffoldState.bottomSheetState.animateTo(HalfExpanded)
    }

    val density = LocalDensity.current

    NesBottomSheetScaffold(
        modifier = Modifier
            .padding(padding)
            .onSizeChanged { newSize ->
                sheetSize = newSize

            },
        scaffoldState = scaffoldState,
        sheetContent = { WelneTiaBottomSheetContainer(
            bottomPaddingContentStore,
            bottomSheetContentState,
            frontSheetState,
            bottomSheetInteraction,
            searchAndFilterInteraction,
            setMessageToastInteraction,
            dottTestButtonInteraction
        )},
        sheetGesturesEnabled = false,
        sheetShape = RoundedCornerShape(padding12, padding12, 0.dp, 0.dp),
        sheetPeekHeight = with(density) { minimumSheetHeight.toDp() },
        sheetAnchors = { size, collapsedHeight, fullHeight, insets ->
            computeAnchors(density, size, collapsedHeight, fullHeight, insets)
        }) { WelneTiaBottomSheetMapContent(
            scaffoldState,
            bottomSheetInteraction,
            mapEnabled,
            sheetSize
        ) }
}

@Composable
private fun WelneTiaBottomSheetMapContent(
    scaffoldState: NesBottomSheetScaffoldState,
    interaction: WelneTiaBottomSheetInteraction,
    mapEnabled: Boolean,
    sheetSize: IntSize
) {
    // Takes the scaffold's measured height, not the sheet content's height, as the maximum, and
    // reports padding changes through the interaction's callback; it is composed ahead of the map.
    MapBottomPaddingUpdater(
        bottomSheetState = scaffoldState.bottomSheetState,
        bottomSheetMaxHeight = sheetSize.height,
        onBottomPaddingChanged = interaction.onBottomPaddingChanged
    )
    WelneTiaMap(mapEnabled)
}

// Collapsed leaves 15% of the height visible, expanded stops below the sheet's own height or twice the top inset
private fun computeAnchors(
    density: Density,
    sheetSize: IntSize,
    collapsedHeight: Float,
    fullHeight: Float,
    insets: WindowInsets,
) = with(density) {
    // Example: fullHeight 2000 gives bottomSpace 300, so Collapsed is at 1700, HalfExpanded at
    // 1000, and Expanded at max(2 × top inset, 2000 - given height).
    val bottomSpace = 0.15f * fullHeight

    // Collapsed gets the largest value of the three. If the size passed in is as tall as
    // fullHeight, Expanded becomes twice the top inset, for example 100 for a 50px inset.
    mapOf(
        Collapsed to fullHeight - bottomSpace,
        HalfExpanded to fullHeight / 2f,
        Expanded to maxOf(
            insets.getTop(density) * 2f,
            fullHeight - sheetSize.height
        )
    )
}
