/*
 * Renders CounterAndParkingModeMessage with null for counter and a fixed parking message;
 * parkingModeMessageWithoutCounter in the singletons object invokes the shared instance.
 */
package nl.ns.feature.sharedmodality.use.ui

import androidx.compose.runtime.Composable

internal class CounterAndParkingModeMessageNullIconLambda {
    @Composable
    fun invoke(): Unit {
        CounterAndParkingModeMessage(counter = null, parkingMode = "Stop your ride? Go to a P on the map.")
    }

    companion object {
        val instance: CounterAndParkingModeMessageNullIconLambda = CounterAndParkingModeMessageNullIconLambda()
    }
}
