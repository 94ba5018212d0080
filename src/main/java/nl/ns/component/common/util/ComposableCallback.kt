/*
 * Shares one no-op composable lambda, so callers reuse a single instance instead of creating new
 * empty ones.
 */
package nl.ns.component.common.util

import androidx.compose.runtime.Composable

private val emptyComposableLambda: @Composable () -> Unit = @Composable {}

val emptyComposable: @Composable () -> Unit
    get() = emptyComposableLambda
