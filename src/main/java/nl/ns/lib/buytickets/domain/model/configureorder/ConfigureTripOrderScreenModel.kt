/*
 * Serializable domain models of the configure trip order screen. ConfigureTripOrderScreen is a
 * Screen that bundles the route, travel choices, ticket numbers, tariffs, supplements, total price
 * and buttons. TariffsSection and Tariff hold the tariffs a user can pick from.
 */
package nl.ns.lib.buytickets.domain.model.configureorder

import kotlinx.serialization.Serializable
import nl.ns.lib.buytickets.domain.model.Button
import nl.ns.lib.buytickets.domain.model.HighlightBox
import nl.ns.lib.buytickets.domain.model.InlineMessageState
import nl.ns.lib.buytickets.domain.model.Screen

/**
 * The screen on which a trip's ticket order is configured; sections the backend leaves out are
 * null.
 */
@Serializable
data class ConfigureTripOrderScreen(
    val inlineMessage: InlineMessageState?,
    val title: String,
    val route: ConfigureTripOrderScreenRoute,
    val travelType: ConfigureOrderTravelType,
    val travelDate: ConfigureOrderTravelDate,
    val travelClass: ConfigureOrderSelectableTravelClass,
    val numberOfTicketsSelection: NumberOfTicketsSelection,
    val selectedTariffId: String?,
    val tariffsSection: TariffsSection?,
    val supplementSection: SupplementSection?,
    val totalPrice: ConfigureOrderTotalPrice,
    val confirmButton: Button,
    val retryButton: ConfigureOrderRetryButton,
    val orderNotPossibleButton: Button?,
) : Screen

/**
 * A null tariffs list means the backend sent no tariffs, unlike an empty one.
 */
@Serializable
data class TariffsSection(
    val title: String,
    val highlightBox: HighlightBox?,
    val tariffs: List<Tariff>?,
)

/**
 * Has the same fields as TariffResponse but no default values, so every field must be given when
 * it is built. A null priceInCents means no price is given.
 */
@Serializable
data class Tariff(
    val tariffId: String,
    val title: String,
    val subTitle: String?,
    val priceInCents: Int?,
    val summaryPoints: List<String>,
    val termsAndConditionsLink: TermsAndConditionsLink?,
    val isBestOption: Boolean,
)
