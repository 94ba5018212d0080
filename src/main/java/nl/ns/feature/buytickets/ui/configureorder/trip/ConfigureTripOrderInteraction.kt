/*
 * Groups the callbacks for trip order configuration events into one data class, so a caller passes
 * a single value and supplies only the handlers it needs.
 */
package nl.ns.feature.buytickets.ui.configureorder.trip

import java.time.LocalDate
import nl.ns.lib.buytickets.domain.model.Explainer
import nl.ns.lib.buytickets.domain.model.configureorder.TravelClass
import nl.ns.lib.buytickets.domain.model.configureorder.TravelType

/**
 * Each callback defaults to a no-op lambda, so an omitted handler ignores its event; data-class
 * equality compares lambdas by identity, so instances built with fresh lambdas are unequal.
 */
data class ConfigureTripOrderInteraction(
    val onTravelTypeChanged: (TravelType) -> Unit = {},
    val onTravelClassChanged: (TravelClass) -> Unit = {},
    val onNumberOfAdultsChanged: (Int) -> Unit = {},
    val onNumberOfYouthChanged: (Int) -> Unit = {},
    val onNumberOfChildrenChanged: (Int) -> Unit = {},
    val onSelectedTariffChanged: (String) -> Unit = {},
    val onTariffTermsAndConditionsLinkClicked: (String) -> Unit = {},
    val onOrderButtonClicked: () -> Unit = {},
    val onRetryButtonClicked: () -> Unit = {},
    val scrollEventConsumed: () -> Unit = {},
    val onExplainerClicked: (Explainer) -> Unit = {},
    val onDepartureSupplementClicked: (Boolean) -> Unit = {},
    val onReturnSupplementClicked: (Boolean) -> Unit = {},
    val onShowReturnDateButtonClicked: () -> Unit = {},
    val onReturnDateChanged: (LocalDate) -> Unit = {},
    val onOrderNotPossibleClicked: () -> Unit = {},
)
