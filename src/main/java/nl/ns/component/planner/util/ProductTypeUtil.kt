/*
 * Picks a localized string resource id to use as a fallback title for a product type. The else
 * branch covers null and any unlisted type, so the result is never missing. Null, UNKNOWN,
 * SHARED_MODALITY and anything unlisted all share the generic other label.
 */
package nl.ns.component.planner.util

import nl.ns.framework.localization.content.R
import nl.ns.core.travelplanner.domain.model.ProductType

fun ProductType?.getFallbackTitle() = when (this) {
    ProductType.BUS -> R.string.global_transport_type_bus
    ProductType.TRAM -> R.string.global_transport_type_tram
    ProductType.METRO -> R.string.global_transport_type_metro
    ProductType.FERRY -> R.string.global_transport_type_ferry
    ProductType.TRAIN -> R.string.global_transport_type_train
    ProductType.WALK -> R.string.global_transport_type_walk
    // BIKE uses the cycle string.
    ProductType.BIKE -> R.string.global_transport_type_cycle
    ProductType.CAR -> R.string.global_transport_type_car
    ProductType.TAXI -> R.string.global_transport_type_taxi
    ProductType.SHARED_MODALITY -> R.string.global_transport_type_other
    ProductType.UNKNOWN -> R.string.global_transport_type_other
    else -> R.string.global_transport_type_other
}
