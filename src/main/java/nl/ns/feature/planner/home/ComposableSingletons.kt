/*
 * Provides composable lambdas for previews. One is an empty column slot. The other renders
 * TravelPlannerScreen with test data. Dummy interactions fill each callback, so the screen can be
 * drawn without view models or navigation.
 */
package nl.ns.feature.planner.home

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import nl.ns.component.planner.modality.viewstate.TEST_MODALITIES_VIEW_STATE_JOURNEY
import nl.ns.feature.planner.home.components.header.HeaderData
import nl.ns.feature.planner.home.components.header.HeaderState
import nl.ns.feature.planner.home.components.widget.banner.DisturbanceBar
import nl.ns.feature.planner.home.components.widget.banner.DisturbanceBarInteraction
import nl.ns.feature.planner.home.components.widget.card.TravelPlannerComposeCardView
import nl.ns.lib.mivatec.domain.model.TEST_TRAVEL_REQUEST

// Empty content below the planner header
internal val emptyColumnContent: @Composable ColumnScope.() -> Unit = {}

/**
 * Arguments are positional: a Home header built from a test travel request, the shared dummy
 * interaction, test modality state, a no-op callback and a fresh scroll state, followed by the
 * trailing content slot.
 */
internal val travelPlannerScreenPreview: @Composable () -> Unit = {
      TravelPlannerScreen(
          HeaderState.Home(HeaderData(TEST_TRAVEL_REQUEST, 1)),
          dummyInteraction,
          TEST_MODALITIES_VIEW_STATE_JOURNEY,
          {},
          rememberScrollState(),
      ) {
          // A fixed count of 5 gives the bar something to show, and its empty interaction lambda
          // ignores taps.
          DisturbanceBar(
              count = 5,
              interaction = DisturbanceBarInteraction {}
          )
          // Reuses the screen's dummyInteraction and adds the Dummy-named widget interactions and
          // navigation manager, so the card has no live dependencies.
          TravelPlannerComposeCardView(
              dummyInteraction,
              DummyFavoriteLocationsCardInteraction,
              DummyFavoriteStopsCardInteraction,
              DummyFeedbackWidgetInteraction,
              DummyTransactionsWidgetInteraction,
              DummyNavigationManager
          )
      }
}
