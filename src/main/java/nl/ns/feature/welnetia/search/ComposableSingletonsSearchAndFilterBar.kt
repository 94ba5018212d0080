/*
 * Supplies six composable preview lambdas for the search and filter bar, in plain and
 * selected-interaction variants, each with and without a Surface background. Each field calls one
 * private content function. The surfaced functions reuse another field's lambda as their Surface
 * content rather than calling the bar directly.
 */
package nl.ns.feature.welnetia.search

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import nl.ns.component.common.util.FrontSheetState
import nl.ns.nessie.theme.NesTokens

// Shared composable lambdas used by the search and filter bar previews.
@Suppress("ktlint:standard:function-naming")
object ComposableSingletonsSearchAndFilterBar {
    internal val `lambda$503103073`: @Composable () -> Unit =
        @Composable { searchAndFilterBarPreviewContent() }

    internal val `lambda$-940812763`: @Composable () -> Unit =
        @Composable { surfaceSearchAndFilterBarPreviewContent() }

    internal val `lambda$-298340370`: @Composable () -> Unit =
        @Composable { searchAndFilterBarSelectedPreviewContent() }

    internal val `lambda$1099980978`: @Composable () -> Unit =
        @Composable { surfaceSearchAndFilterBarSelectedPreviewContent() }

    internal val `lambda$-130960214`: @Composable () -> Unit =
        @Composable { selectedFilterPreviewContent() }

    internal val `lambda$-1274294674`: @Composable () -> Unit =
        @Composable { surfaceSelectedFilterPreviewContent() }

    @Composable
    private fun surfaceSearchAndFilterBarPreviewContent() {
        // The Surface variants read their content field only when composed, after the object has
        // set every field, so the fields may refer to each other regardless of declaration order.
        Surface(
            color = NesTokens.colors.contentBackgroundDefault,
            content = `lambda$503103073`,
        )
    }

    @Composable
    private fun searchAndFilterBarPreviewContent() {
        // Both bar previews pass EMPTY_FRONT_SHEET_STATE. Only the interaction object differs
        // between the plain and selected versions.
        SearchAndFilterBar(
            previewSearchAndFilterInteraction,
            FrontSheetState.EMPTY_FRONT_SHEET_STATE,
        )
    }

    @Composable
    private fun surfaceSelectedFilterPreviewContent() {
        Surface(
            color = NesTokens.colors.contentBackgroundDefault,
            content = `lambda$-130960214`,
        )
    }

    @Composable
    private fun selectedFilterPreviewContent() {
        // SubFilterView takes only the selected interaction and no front sheet state.
        SubFilterView(previewSearchAndFilterSelectedInteraction)
    }

    @Composable
    private fun searchAndFilterBarSelectedPreviewContent() {
        SearchAndFilterBar(
            previewSearchAndFilterSelectedInteraction,
            FrontSheetState.EMPTY_FRONT_SHEET_STATE,
        )
    }

    @Composable
    private fun surfaceSearchAndFilterBarSelectedPreviewContent() {
        Surface(
            color = NesTokens.colors.contentBackgroundDefault,
            content = `lambda$-298340370`,
        )
    }
}
