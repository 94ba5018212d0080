/*
 * Renders CounterAndParkingModeMessage with a fixed counter and null for parkingMode;
 * counterWithoutParkingModeMessage in the singletons object invokes the shared instance.
 */
package nl.ns.feature.sharedmodality.use.ui

import androidx.compose.runtime.Composable

internal class CounterAndParkingModeMessageNoTextLambda {
    @Composable
    fun invoke(): Unit {
        CounterAndParkingModeMessage(counter = "19:54", parkingMode = null)
    }

    companion object {
        val instance: CounterAndParkingModeMessageNoTextLambda = CounterAndParkingModeMessageNoTextLambda()
    }
}
