/*
 * Lays out the disruptions overview as a sheet over a background: the sheet holds the list view
 * built from the view model state, and the background holds the map. When showMap is false, the
 * sheet is made full and no map is composed at all. The same interaction object goes to both the
 * list and the map, so events from either reach one handler.
 */
package nl.ns.android.activity.storingen.overview.ui.elements

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.invisibleToUser
import nl.ns.android.activity.storingen.kaart.compose.SheetWithContent
import nl.ns.android.activity.storingen.overview.ui.DisruptionsOverviewViewModel
import nl.ns.android.activity.storingen.overview.ui.map.OverviewMap
import nl.ns.android.activity.storingen.overview.ui.map.OverviewMapState
import nl.ns.nessie.fundamentals.NesColor

@Composable
fun OverviewScreen(
    modifier: Modifier = Modifier,
    showMap: Boolean = true,
    state: DisruptionsOverviewViewModel.State?,
    mapState: OverviewMapState?,
    interaction: OverviewInteraction
) {
    // fullSheet is the inverse of showMap, so hiding the map lets the sheet take the whole screen
    // instead of peeking at 0.4.
    SheetWithContent(
        mainContentModifier = modifier.background(color = NesColor.gray100),
        fullSheet = !showMap,
        initialPeekRatio = 0.4f,
        sheetContent = {
            state?.let {
                // The sheet stays empty until state is non-null.
                OverviewView(
                    modifier = Modifier.fillMaxSize(),
                    state = state,
                    interaction = interaction
                )
            }
        },
        backgroundContent = {
            if (showMap) {
                // clearAndSetSemantics drops the map's own semantics, so accessibility services
                // skip it; mapState may be null and is passed on as is.
                OverviewMap(
                    modifier = Modifier.clearAndSetSemantics { invisibleToUser() },
                    state = mapState,
                    interaction = interaction
                )
            }
        }
    )
}
