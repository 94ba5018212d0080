package nl.ns.feature.sharedmodality.use.ui

import androidx.compose.runtime.Composable

internal class CounterAndParkingModeMessageNullCounterLambda {
    @Composable
    fun invoke(): Unit {
        // The null here is the counter, while the parking-mode text is still passed.
        CounterAndParkingModeMessage(counter = null, parkingMode = "Stop your ride? Go to a P on the map.")
    }

    companion object {
        val instance: CounterAndParkingModeMessageNullCounterLambda = CounterAndParkingModeMessageNullCounterLambda()
    }
}
