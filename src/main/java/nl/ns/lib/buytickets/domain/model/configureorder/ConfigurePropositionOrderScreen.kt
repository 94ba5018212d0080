package nl.ns.lib.buytickets.domain.model.configureorder

import kotlinx.serialization.Serializable
import nl.ns.lib.buytickets.domain.model.Button
import nl.ns.lib.buytickets.domain.model.HighlightBox
import nl.ns.lib.buytickets.domain.model.InlineMessageState
import nl.ns.lib.buytickets.domain.model.Screen

/**
 * Serializable so the whole screen state can be encoded and restored; every nested model type must
 * also be serializable. Nullable sections may be absent, while travelDate, travellersSection,
 * totalPrice and both confirm and retry buttons are always required.
 */
@Serializable
data class ConfigurePropositionOrderScreen(
    val inlineMessage: InlineMessageState?,
    val title: String,
    val highlightBox: HighlightBox?,
    val travelType: ConfigureOrderTravelType?,
    val route: ConfigurePropositionOrderScreenRoute?,
    val travelDate: ConfigureOrderTravelDate,
    val travelClass: ConfigureOrderTravelClass?,
    val travellersSection: TravellersSection,
    val totalPrice: ConfigureOrderTotalPrice,
    val confirmButton: Button,
    val retryButton: ConfigureOrderRetryButton,
    val orderNotPossibleButton: Button?
) : Screen
