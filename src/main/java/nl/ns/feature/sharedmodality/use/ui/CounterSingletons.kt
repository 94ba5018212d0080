package nl.ns.feature.sharedmodality.use.ui

import androidx.compose.runtime.Composable

// Shared composable lambda, created once and reused.
internal object CounterSingletons {
	/**
	 * The single lambda forwards to CounterLambda.instance and is never rebuilt.
	 */
	internal val counter: @Composable () -> Unit = { CounterLambda.instance.invoke() }
}
