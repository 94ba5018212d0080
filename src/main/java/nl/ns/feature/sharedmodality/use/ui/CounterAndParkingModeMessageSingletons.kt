package nl.ns.feature.sharedmodality.use.ui

import androidx.compose.runtime.Composable

// Shared composable lambdas, created once and reused.
internal object CounterAndParkingModeMessageSingletons {
	/**
	 * Each lambda is created once and forwards to the shared instance of its class.
	 */
	internal val parkingModeMessage: @Composable () -> Unit = { ParkingModeMessageLambda.instance.invoke() }
	internal val counterAndParkingModeMessage: @Composable () -> Unit = { CounterAndParkingModeMessageLambda.instance.invoke() }
	internal val counterWithoutParkingModeMessage: @Composable () -> Unit = { CounterAndParkingModeMessageNoTextLambda.instance.invoke() }
	/**
	 * parkingModeMessageWithoutCounter renders the case where the counter is null and only the message is shown.
	 */
	internal val parkingModeMessageWithoutCounter: @Composable () -> Unit = { CounterAndParkingModeMessageNullIconLambda.instance.invoke() }
}
