/*
 * Wraps a favorite-location row in a swipeable DraggableItem with an edit action on the start side
 * and a remove action on the end side, both sized by SWIPE_ACTION_WIDTH. Two previews render it
 * under NesTheme around a sample suggestion row, one at the default anchor and one at
 * DragAnchor.End.
 */
package nl.ns.feature.search.items

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import nl.ns.component.common.compose.list.swipe.DragAnchor
import nl.ns.component.common.compose.list.swipe.DraggableItem
import nl.ns.feature.search.items.action.EditAction
import nl.ns.feature.search.items.action.SWIPE_ACTION_WIDTH
import nl.ns.feature.search.items.action.RemoveAction
import nl.ns.lib.places.model.MyLocationType
import nl.ns.lib.places.model.autocomplete.TEST_AUTO_COMPLETE_LOCATION_STATION
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens

/**
 * Both callbacks default to no-ops, and content is handed to DraggableItem unchanged.
 */
@Composable
fun DraggableFavoriteLocation(
    onRemoveClick: () -> Unit = {},
    onEditClick: () -> Unit = {},
    anchor: DragAnchor? = DragAnchor.Center,
    content: @Composable (modifier: Modifier) -> Unit,
) {
    // The anchor parameter is nullable, so a null value falls back to DragAnchor.Center, the same
    // as the default.
    DraggableItem(
        actionWidth = SWIPE_ACTION_WIDTH,
        startActions = listOf {
            // Each action list holds exactly one composable lambda.
            EditAction(onClick = onEditClick)
        },
        endActions = listOf {
            RemoveAction(onClick = onRemoveClick)
        },
        anchor = anchor ?: DragAnchor.Center,
        content = content
    )
}

@Preview
@Composable
fun DraggableFavoriteLocationEndActionPreview() {
    NesTheme {
        DraggableFavoriteLocation {
            TestSearchListItem()
        }
    }
}

@Preview
@Composable
fun DraggableFavoriteLocationStartActionPreview() {
    NesTheme {
        // This preview starts at DragAnchor.End instead of the default Center.
        DraggableFavoriteLocation(anchor = DragAnchor.End) {
            TestSearchListItem()
        }
    }
}

@Composable
private fun TestSearchListItem() {
    // The sample station is copied with isMyLocation set and a WORK type, then shown with no-op
    // click handlers.
    val testLocation = TEST_AUTO_COMPLETE_LOCATION_STATION.copy(isMyLocation = true, myLocationType = MyLocationType.WORK, myLocationName = "LVP")

    Surface(color = NesTokens.colors.contentBackgroundDefault) {
        SearchSuggestion(
            suggestion = SearchSuggestionItem(testLocation, "Laan van"),
            onClick = {},
            actionCallback = dummyActionCallback
        )
    }
}
