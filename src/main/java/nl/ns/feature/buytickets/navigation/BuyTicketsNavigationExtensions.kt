/*
 * Converts navigation data into this feature's own form. It cuts a route string down to its base
 * and maps each destination from the shared navigation component to the matching internal
 * BuyTicketsDestination.
 */
package nl.ns.feature.buytickets.navigation

import nl.ns.feature.buytickets.ui.configureorder.proposition.SkeletonLoadingSize
import nl.ns.component.navigation.destinations.BuyTicketsDestination as ComponentBuyTicketsDestination

/**
 * Returns the text before the first slash, or the whole string if there is no slash. For example,
 * "tripFares/abc" gives "tripFares" and "shop" stays "shop".
 */
internal fun String.baseRoute(): String {
    val slashIndex = this.indexOf('/')
    return if (slashIndex != -1) {
        this.substring(0, slashIndex)
    } else {
        this
    }
}

/**
 * Used as an expression, this when must cover every component destination type.
 * SkeletonLoadingSize.valueOf throws IllegalArgumentException for a name that matches no constant.
 * A null travelDate or route gives null fields.
 */
internal fun ComponentBuyTicketsDestination.toInternalBuyTicketsDestination(): BuyTicketsDestination =
    when (this) {
        is ComponentBuyTicketsDestination.ProcessOrderDestination -> ProcessOrder(
            orderId = orderId,
            orderNumber = orderNumber
        )

        is ComponentBuyTicketsDestination.ConfigureTripOrderDestination -> ConfigureTripOrder(
            ctxRecon = ctxRecon
        )

        is ComponentBuyTicketsDestination.ConfigurePropositionOrderDestination -> ConfigurePropositionOrder(
            propositionId = propositionId,
            coTravelDiscountCode = coTravelDiscountCode,
            propositionTitle = propositionTitle,
            propositionSkeletonLoadingSize = SkeletonLoadingSize.valueOf(
                propositionSkeletonLoadingSize
            ),
            travelDate = travelDate?.toString(),
            departureUicCdCode = route?.departureUicCdCode,
            arrivalUicCdCode = route?.arrivalUicCdCode,
            buyingFlow = buyingFlow
        )

        is ComponentBuyTicketsDestination.ShopDestination -> Shop
        is ComponentBuyTicketsDestination.TripFaresDestination -> TripFares(
            tripFaresJsonEncodedString
        )
    }
