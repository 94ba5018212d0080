/*
 * Gathers eight composable lambdas, each defined in its own file, behind one object so screens and
 * previews can refer to them as fixed members; lambda6 and lambda8 read lambda5 and lambda7 only
 * when they are invoked.
 */
package nl.ns.feature.tickets.tab

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

// Shared composable lambdas used by the tickets tab screen and its previews.
object ComposableSingletons {
  internal val lambda1: @Composable () -> Unit = EmptyContentLambda

  internal val lambda2: @Composable () -> Unit = TopAppBarTitleLambda

  internal val lambda3: @Composable LazyItemScope.() -> Unit =
      LazyItemDividerFirstLambda

  internal val lambda4: @Composable LazyItemScope.() -> Unit =
      LazyItemDividerSecondLambda

  /**
   * Used as content by the ready-state preview in lambda6, just as lambda7 is used by the loading
   * preview in lambda8.
   */
  internal val lambda5: @Composable () -> Unit = ScreenContentPreviewLambda

  internal val lambda6: @Composable () -> Unit = ReadyStatePreviewLambda

  internal val lambda7: @Composable () -> Unit = ScreenContentPreviewAltLambda

  internal val lambda8: @Composable () -> Unit = LoadingStatePreviewLambda
}
