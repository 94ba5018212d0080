/*
 * Renders CounterAndParkingModeMessage with fixed sample text for both the counter and the parking
 * message.
 */
package nl.ns.feature.sharedmodality.use.ui

import androidx.compose.runtime.Composable

internal class CounterAndParkingModeMessageLambda {
    @Composable
    fun invoke(): Unit {
        CounterAndParkingModeMessage(counter = "19:54", parkingMode = "Stop your ride? Go to a P on the map.")
    }

    companion object {
        /**
         * Reused by CounterAndParkingModeMessageSingletons.counterAndParkingModeMessage.
         */
        val instance: CounterAndParkingModeMessageLambda = CounterAndParkingModeMessageLambda()
    }
}
