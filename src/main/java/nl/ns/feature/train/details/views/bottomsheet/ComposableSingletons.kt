/*
 * Renders the train details bottom sheet content for previews. Each unthemed function places
 * TrainDetailsBottomSheetContent in a top-start Box filled with the default content background and
 * passes it one view state plus dummyInteraction. Each themed variant only wraps its unthemed
 * function in NesTheme, so the NesTokens background resolves inside that theme. The unthemed
 * functions read the tokens from whatever theme surrounds the caller. The states shown are the
 * test details fixture, Loading, a default Error and the fixture with altered train info.
 */
package nl.ns.feature.train.details.views.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import nl.ns.feature.train.details.TEST_TRAIN_DETAILS_CONTENT
import nl.ns.feature.train.details.TrainDetailsViewState
import nl.ns.lib.virtualtrain.model.TEST_TRAIN_INFO
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens

/**
 * Shows the TEST_TRAIN_DETAILS_CONTENT fixture. detailsPreviewContent, fixturePreviewContent and
 * backgroundPreviewContent pass the same state with the same layout.
 */
@Composable
internal fun contentPreviewContent() {
    Box(
        modifier = Modifier.background(NesTokens.colors.contentBackgroundDefault),
        contentAlignment = Alignment.TopStart,
    ) {
        TrainDetailsBottomSheetContent(
            trainDetailsViewState = TEST_TRAIN_DETAILS_CONTENT,
            interaction = dummyInteraction,
        )
    }
}

@Composable
internal fun themedContentPreviewContent() {
    NesTheme { contentPreviewContent() }
}

/**
 * Passes the Loading object directly, so no fixture data reaches the content.
 */
@Composable
internal fun loadingPreviewContent() {
    Box(
        modifier = Modifier.background(NesTokens.colors.contentBackgroundDefault),
        contentAlignment = Alignment.TopStart,
    ) {
        TrainDetailsBottomSheetContent(
            trainDetailsViewState = TrainDetailsViewState.Loading,
            interaction = dummyInteraction,
        )
    }
}

@Composable
internal fun errorPreviewContent() {
    Box(
        modifier = Modifier.background(NesTokens.colors.contentBackgroundDefault),
        contentAlignment = Alignment.TopStart,
    ) {
        // Error() is built with its default arguments.
        TrainDetailsBottomSheetContent(
            trainDetailsViewState = TrainDetailsViewState.Error(),
            interaction = dummyInteraction,
        )
    }
}

@Composable
internal fun detailsPreviewContent() {
    Box(
        modifier = Modifier.background(NesTokens.colors.contentBackgroundDefault),
        contentAlignment = Alignment.TopStart,
    ) {
        TrainDetailsBottomSheetContent(
            trainDetailsViewState = TEST_TRAIN_DETAILS_CONTENT,
            interaction = dummyInteraction,
        )
    }
}

@Composable
internal fun themedDetailsPreviewContent() {
    NesTheme { detailsPreviewContent() }
}

@Composable
internal fun fixturePreviewContent() {
    Box(
        modifier = Modifier.background(NesTokens.colors.contentBackgroundDefault),
        contentAlignment = Alignment.TopStart,
    ) {
        TrainDetailsBottomSheetContent(
            trainDetailsViewState = TEST_TRAIN_DETAILS_CONTENT,
            interaction = dummyInteraction,
        )
    }
}

@Composable
internal fun themedFixturePreviewContent() {
    NesTheme { fixturePreviewContent() }
}

@Composable
internal fun backgroundPreviewContent() {
    Box(
        modifier = Modifier.background(NesTokens.colors.contentBackgroundDefault),
        contentAlignment = Alignment.TopStart,
    ) {
        TrainDetailsBottomSheetContent(
            trainDetailsViewState = TEST_TRAIN_DETAILS_CONTENT,
            interaction = dummyInteraction,
        )
    }
}

@Composable
internal fun themedBackgroundPreviewContent() {
    NesTheme { backgroundPreviewContent() }
}

@Composable
internal fun trainInfoPreviewContent() {
    Box(
        modifier = Modifier.background(NesTokens.colors.contentBackgroundDefault),
        contentAlignment = Alignment.TopStart,
    ) {
        // copy keeps every other field of both fixtures. The three arguments to
        // TEST_TRAIN_INFO.copy are positional, so they bind by parameter order and would land on
        // different fields if that class's constructor were reordered.
        TrainDetailsBottomSheetContent(
            trainDetailsViewState = TEST_TRAIN_DETAILS_CONTENT.copy(
                // Only the first three train info fields are overridden
                trainInfo = TEST_TRAIN_INFO.copy(
                    null,
                    0,
                    null,
                ),
            ),
            interaction = dummyInteraction,
        )
    }
}

/**
 * Same as trainInfoPreviewContent, with NesTheme supplying the tokens it reads.
 */
@Composable
internal fun themedTrainInfoPreviewContent() {
    NesTheme { trainInfoPreviewContent() }
}
