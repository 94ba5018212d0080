/*
 * Holds the dp sizes for the stop marker's arrow and circle.
 */
package nl.ns.feature.train.details.views.map.stops

import androidx.compose.ui.unit.dp

object TrainStopBackgroundConstants {
    val ARROW_SHORT_SIDE_DP = 20.dp
    val ARROW_LONG_SIDE_DP = 25.dp
    val CIRCLE_RADIUS_DP = 5.dp
    /**
     * Diameter derived from the radius: 5.dp times 2 gives 10.dp.
     */
    val CIRCLE_SIZE_DP = CIRCLE_RADIUS_DP * 2
    val SPACING_BETWEEN_CIRCLE_AND_ARROW_DP = 5.dp
}
