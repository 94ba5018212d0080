/*
 * Turns travel planner fares into UI groups of string resource ids and prices for the chosen tab.
 * Tabs 0 and 1 keep the fares of one product, group them by travel class, title each group by
 * class and label each fare by class and discount type. Tab 2 puts every fare of its product into
 * one subscription group, labelled by class only. Any other index gives an empty list, and a null
 * or unmatched class or discount falls back to an unknown label.
 */
package nl.ns.feature.buytickets.ui.tripfares

import nl.ns.feature.buytickets.R
import nl.ns.lib.travelplanner.domain.model.DiscountType
import nl.ns.lib.travelplanner.domain.model.TravelClass
import nl.ns.lib.travelplanner.domain.model.TravelProduct

/**
 * For a null class, or any class other than first or second, the discount type is ignored and the
 * generic unknown-class label is used.
 */
private fun TravelClass?.fareClassLabel(discountType: DiscountType) = when (this) {
    TravelClass.FIRST_CLASS -> discountType.firstClassLabel()
    TravelClass.SECOND_CLASS -> discountType.secondClassLabel()
    else -> R.string.trip_fares_unknown_class_label
}

/**
 * Any discount type other than the three listed gets the unknown first-class label rather than
 * failing.
 */
private fun DiscountType.firstClassLabel() = when (this) {
    DiscountType.NO_DISCOUNT -> R.string.trip_fares_first_class_full_rate_label
    DiscountType.DISCOUNT_20_PERCENT -> R.string.trip_fares_first_class_discount_20_label
    DiscountType.DISCOUNT_40_PERCENT -> R.string.trip_fares_first_class_discount_40_label
    else -> R.string.trip_fares_first_class_unknown_label
}

private fun DiscountType.secondClassLabel() = when (this) {
    DiscountType.NO_DISCOUNT -> R.string.trip_fares_second_class_full_rate_label
    DiscountType.DISCOUNT_20_PERCENT -> R.string.trip_fares_second_class_discount_20_label
    DiscountType.DISCOUNT_40_PERCENT -> R.string.trip_fares_second_class_discount_40_label
    else -> R.string.trip_fares_second_class_unknown_label
}

private fun TravelClass?.subscriptionLabel() = when (this) {
    TravelClass.FIRST_CLASS -> R.string.trip_fares_subscription_first_class_label
    TravelClass.SECOND_CLASS -> R.string.trip_fares_subscription_second_class_label
    else -> R.string.trip_fares_unknown_class_label
}

private fun classLabel(travelClass: TravelClass?): Int = when (travelClass) {
    TravelClass.FIRST_CLASS -> R.string.trip_fares_first_class_label
    TravelClass.SECOND_CLASS -> R.string.trip_fares_second_class_label
    else -> R.string.trip_fares_unknown_class_label
}

/**
 * groupBy keeps the order in which classes first appear, and fares keep their input order. For
 * example, [second full, first full, second 20%] gives a second-class group (full, 20%) and then a
 * first-class group (full). Fares with a null class form their own group with unknown labels. If
 * no fare matches the product, the result is an empty list.
 */
private fun List<nl.ns.lib.travelplanner.domain.model.TripFare>.groupFaresByClass(travelProduct: TravelProduct) =
    filter { it.product == travelProduct }
        .groupBy { tripFare -> tripFare.travelClass }
        .map { travelClassToTripFares ->
            TripFaresByProduct(
                title = classLabel(travelClassToTripFares.key),
                fares = travelClassToTripFares.value.map { tripFare ->
                    TripFare(
                        name = travelClassToTripFares.key.fareClassLabel(tripFare.discountType),
                        priceInCents = tripFare.priceInCents,
                    )
                },
            )
        }

/**
 * Always returns exactly one group, even when no fare matches, and then its fares list is empty.
 * Discount type plays no part in these labels.
 */
private fun List<nl.ns.lib.travelplanner.domain.model.TripFare>.subscriptionFares(travelProduct: TravelProduct) = listOf(
    TripFaresByProduct(
        title = R.string.trip_fares_subscription_label,
        fares = filter { it.product == travelProduct }.map { tripFare ->
            TripFare(
                name = tripFare.travelClass.subscriptionLabel(),
                priceInCents = tripFare.priceInCents,
            )
        },
    ),
)

// Tab 0: single journey, tab 1: return, tab 2: subscription
internal fun List<nl.ns.lib.travelplanner.domain.model.TripFare>.toTripFaresByProduct(
    selectedTabIndex: Int,
): List<TripFaresByProduct> = when (selectedTabIndex) {
    0 -> groupFaresByClass(TravelProduct.OVCHIPKAART_ENKELE_REIS)
    1 -> groupFaresByClass(TravelProduct.OVCHIPKAART_RETOUR)
    2 -> subscriptionFares(TravelProduct.TRAJECT_VRIJ_JAAR)
    else -> emptyList()
}
