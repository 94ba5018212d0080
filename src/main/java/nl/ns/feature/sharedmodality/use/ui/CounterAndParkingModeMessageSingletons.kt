package nl.ns.feature.sharedmodality.use.ui

import androidx.compose.runtime.Composable

// Shared composable lambdas, created once and reused.
internal object CounterAndParkingModeMessageSingletons {
	/**
	 * Each lambda is created once and forwards to the shared instance of its class.
	 */
	internal val lambda1: @Composable () -> Unit = { ParkingModeMessageLambda.instance.invoke() }
	internal val lambda2: @Composable () -> Unit = { CounterAndParkingModeMessageLambda.instance.invoke() }
	internal val lambda3: @Composable () -> Unit = { CounterAndParkingModeMessageNoTextLambda.instance.invoke() }
	/**
	 * lambda4 renders the case where the counter is null and only the message is shown.
	 */
	internal val lambda4: @Composable () -> Unit = { CounterAndParkingModeMessageNullCounterLambda.instance.invoke() }
}
