/*
 * Previews the full planner screen with fixed sample data. Three copies of a test station,
 * renamed, fill origin, destination and previous trip. The preview also sets fixed counters, a
 * login button in the Login state, loading modalities and the card preview in the cards slot.
 */
package nl.ns.android.travelplanner.ui.planner

import androidx.compose.runtime.Composable
import nl.ns.component.bottomnavigation.BottomNavigationBarState
import nl.ns.component.planner.modality.viewstate.ModalitiesViewState
import nl.ns.lib.locations.Station
import nl.ns.lib.locations.TEST_STATION
import nl.ns.lib.mijnns.model.LoginButtonState

@Composable
private fun PlannerScreenPreviewContent() {
    // The navigation controller and card removal are empty lambdas, so interactions in this
    // preview do nothing.
    TravelPlannerScreen(
        originStationCodeFlow = TEST_STATION.copy(names = Station.Names("Rotterdam Centraal")),
        destinationAddressStation = TEST_STATION.copy(names = Station.Names("Utrecht Centraal")),
        previousTravelTo = TEST_STATION.copy(names = Station.Names("Station met hele lange naam maar nog steeds belangrijk")),
        noLocationsFoundCount = 1,
        tripClickResultCount = 5,
        bottomNavigationBarState = BottomNavigationBarState(),
        bottomNavigationBarController = {},
        loginButtonState = LoginButtonState.Login,
        modalitiesViewState = ModalitiesViewState.Loading,
        cardsBlock = { PlannerCardsPreviewContent() }
    )
}
