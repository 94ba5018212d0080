/*
 * Renders ParkingModeMessage with a fixed message;
 * CounterAndParkingModeMessageSingletons.parkingModeMessage invokes the shared instance created
 * once in the companion.
 */
package nl.ns.feature.sharedmodality.use.ui

import androidx.compose.runtime.Composable

internal class ParkingModeMessageLambda {
    @Composable
    fun invoke(): Unit {
        ParkingModeMessage(message = "Stop your ride? Go to a P on the map.")
    }

    companion object {
        val instance: ParkingModeMessageLambda = ParkingModeMessageLambda()
    }
}
