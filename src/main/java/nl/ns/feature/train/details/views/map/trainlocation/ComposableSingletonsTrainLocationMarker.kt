/*
 * Holds preview content that renders TrainLocationMarker with copies of TEST_VEHICLE. Only
 * direction and speed are changed in each copy. One lambda lays several markers side by side, and
 * the other shows a single marker.
 */
package nl.ns.feature.train.details.views.map.trainlocation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import nl.ns.lib.virtualtrain.model.vehicle.TEST_VEHICLE

object ComposableSingletonsTrainLocationMarker {
    /**
     * There are four markers, one per quarter turn (0, 90, 180, 270 degrees), with speeds of one
     * to four digits (1, 22, 333, 4444). They are top-aligned from the start edge.
     */
    internal val rowLambda: @Composable () -> Unit = @Composable {
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            TrainLocationMarker(
                TEST_VEHICLE.copy(
                    direction = 0f,
                    speed = 1f
                )
            )
            TrainLocationMarker(
                TEST_VEHICLE.copy(
                    direction = 90f,
                    speed = 22f
                )
            )
            TrainLocationMarker(
                TEST_VEHICLE.copy(
                    direction = 180f,
                    speed = 333f
                )
            )
            TrainLocationMarker(
                TEST_VEHICLE.copy(
                    direction = 270f,
                    speed = 4444f
                )
            )
        }
    }
    /**
     * Uses the same direction and speed as the third marker in the row, shown on its own.
     */
    internal val singleLambda: @Composable () -> Unit = @Composable {
        TrainLocationMarker(
            TEST_VEHICLE.copy(
                direction = 180f,
                speed = 333f
            )
        )
    }
}
