/*
 * Renders TrainDetailsScreen in its error, loading and content states for previews. Each state has
 * a private function that places the screen in a Box with the default content background, and a
 * themed function that hands that state's plain lambda to NesTheme as content. All three states
 * pass dummyInteraction and an empty map state with location permission granted, so only the view
 * state changes between them.
 */
package nl.ns.feature.train.details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.ns.component.map.MapState
import nl.ns.component.permissions.LocationPermission
import nl.ns.feature.train.details.views.bottomsheet.dummyInteraction
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens

// Shared composable lambdas for the train details previews: each plain lambda draws the screen,
// each themed lambda wraps the matching plain one in NesTheme.

internal val previewContentLambda = @Composable { previewContent() }

/**
 * Calling this runs themedPreviewContent, which reads previewContentLambda, so the themed lambdas
 * depend on the plain vals.
 */
internal val themedPreviewContentLambda = @Composable { themedPreviewContent() }

internal val previewLoadingLambda = @Composable { previewLoading() }

internal val themedPreviewLoadingLambda = @Composable { themedPreviewLoading() }

internal val previewErrorLambda = @Composable { previewError() }

internal val themedPreviewErrorLambda = @Composable { themedPreviewError() }

@Composable
private fun themedPreviewError() {
  // Passing the stored lambda reuses the same instance on each call instead of building a new one.
  NesTheme(content = previewErrorLambda)
}

@Composable
private fun themedPreviewLoading() {
  NesTheme(content = previewLoadingLambda)
}

@Composable
private fun themedPreviewContent() {
  NesTheme(content = previewContentLambda)
}

@Composable
private fun previewError() {
  Box(
    modifier = Modifier.background(NesTokens.colors.contentBackgroundDefault),
  ) {
    // The error state is built with false as its only argument.
    TrainDetailsScreen(
      TrainDetailsViewState.Error(false),
      dummyInteraction,
      MapState.getEmptyMapState(LocationPermission.PermissionGranted),
    )
  }
}

@Composable
private fun previewLoading() {
  Box(
    modifier = Modifier.background(NesTokens.colors.contentBackgroundDefault),
  ) {
    TrainDetailsScreen(
      TrainDetailsViewState.Loading,
      dummyInteraction,
      MapState.getEmptyMapState(LocationPermission.PermissionGranted),
    )
  }
}

@Composable
private fun previewContent() {
  Box(
    modifier = Modifier.background(NesTokens.colors.contentBackgroundDefault),
  ) {
    // The content preview passes the shared test constant as its view state.
    TrainDetailsScreen(
      TEST_TRAIN_DETAILS_CONTENT,
      dummyInteraction,
      MapState.getEmptyMapState(LocationPermission.PermissionGranted),
    )
  }
}
