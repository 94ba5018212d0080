/*
 * Wraps a recent-location row in a swipeable DraggableItem that offers a single delete action on
 * the end side, sized by SWIPE_ACTION_WIDTH. A preview renders it under NesTheme around a sample
 * suggestion row at the default Center anchor.
 */
package nl.ns.feature.search.items

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import nl.ns.component.common.compose.list.swipe.DragAnchor
import nl.ns.component.common.compose.list.swipe.DraggableItem
import nl.ns.feature.search.items.action.DeleteAction
import nl.ns.feature.search.items.action.SWIPE_ACTION_WIDTH
import nl.ns.lib.places.model.MyLocationType
import nl.ns.lib.places.model.autocomplete.TEST_AUTO_COMPLETE_LOCATION_STATION
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens

/**
 * A null anchor falls back to DragAnchor.Center, matching the default, and the delete callback
 * defaults to a no-op.
 */
@Composable
fun DraggableRecentLocation(
    onDeleteClick: () -> Unit = {},
    anchor: DragAnchor? = DragAnchor.Center,
    content: @Composable (modifier: Modifier) -> Unit
) {
    // Only endActions is set; no startActions are passed.
    DraggableItem(endActions = listOf {
        DeleteAction(onClick = onDeleteClick)
    }, actionWidth = SWIPE_ACTION_WIDTH,
        anchor = anchor ?: DragAnchor.Center,
        content = content)
}

@Preview
@Composable
fun DraggableRecentLocationPreview() {
    NesTheme {
        DraggableRecentLocation {
            TestSearchListItem()
        }
    }
}

@Composable
private fun TestSearchListItem() {
    // The sample is flagged isRecentLocation rather than isMyLocation. This helper can share its
    // name with one in another file of the same package because private top-level functions are
    // visible only in their own file.
    val testLocation = TEST_AUTO_COMPLETE_LOCATION_STATION.copy(isRecentLocation = true, myLocationType = MyLocationType.WORK, myLocationName = "LVP")

    Surface(color = NesTokens.colors.contentBackgroundDefault) {
        SearchSuggestion(
            suggestion = SearchSuggestionItem(testLocation, "Laan van"),
            onClick = {},
            actionCallback = dummyActionCallback
        )
    }
}
