package nl.ns.feature.planner.trip.notification

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.ns.feature.planner.trip.tripDetailsCardPreview

/**
 * Holds the composable lambda as a single shared instance, so it is created once and reused.
 */
internal object ComposableSingletonsTripDetailsJourneyNotificationCard {
  // Preview content: the notification card in its default state inside a column
  @JvmField
  val lambda1: @Composable () -> Unit = {
    Column(modifier = Modifier) {
      TripDetailsJourneyNotificationCard(
          WidgetState.Default,
          tripDetailsCardPreview(Modifier))
    }
  }
}
