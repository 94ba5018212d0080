/*
 * Holds two fixed composable lambdas. They render CompleteRouteVisibilityButton once hidden and
 * once shown, and each has a click handler that does nothing.
 */
package nl.ns.feature.train.details.views.route.leg

import androidx.compose.runtime.Composable

object `ComposableSingletons$ShowCompleteRouteButtonKt` {
  internal val `lambda$-1747823002`: @Composable () -> Unit = {
    CompleteRouteVisibilityButton(isRouteVisible = false) {
    }
  }

  internal val `lambda$355135999`: @Composable () -> Unit = {
    CompleteRouteVisibilityButton(isRouteVisible = true) {
    }
  }
}
