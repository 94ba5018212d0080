/*
 * Groups the callbacks that a configure-order screen calls on user actions into one immutable
 * value, so the whole set can be passed around as a single parameter.
 */
package nl.ns.feature.buytickets.ui.configureorder.proposition

import java.time.LocalDate
import nl.ns.lib.buytickets.domain.model.Explainer
import nl.ns.lib.buytickets.domain.model.configureorder.TravelClass
import nl.ns.lib.buytickets.domain.model.configureorder.TravelType

/**
 * Every callback defaults to a no-op lambda, so a caller passes only the handlers it needs. An
 * instance built with no arguments ignores all events. Equality compares the lambdas by reference.
 */
data class ConfigurePropositionOrderInteraction(
    val onRetryButtonClicked: () -> Unit = {},
    val scrollEventConsumed: () -> Unit = {},
    val onTravelTypeChanged: (TravelType) -> Unit = {},
    val onTravelClassChanged: (TravelClass) -> Unit = {},
    val onNumberOfTravellersChanged: (Int) -> Unit = {},
    val onOrderButtonClicked: () -> Unit = {},
    val onExplainerClicked: (Explainer) -> Unit = {},
    val onSwapRouteClicked: () -> Unit = {},
    val onShowReturnDateButtonClicked: () -> Unit = {},
    val onDepartureDateChanged: (LocalDate) -> Unit = {},
    val onReturnDateChanged: (LocalDate) -> Unit = {},
    val onRouteDepartureStationTextFieldClicked: () -> Unit = {},
    val onRouteArrivalStationTextFieldClicked: () -> Unit = {},
    val onFreeRouteChoiceClicked: () -> Unit = {},
    val onOrderNotPossibleClicked: () -> Unit = {},
)
