/*
 * Converts trip fare data between the network response model and the domain TripFare model, in
 * both directions. Each public extension function builds its target field by field and hands each
 * enum field to a private converter, with one converter per direction. Missing prices and discount
 * types get defaults on the way in, so a response mapped to the domain and back does not always
 * equal the original.
 */
package nl.ns.lib.mivatec.data.network.mapper

import nl.ns.lib.travelplanner.data.network.model.response.DiscountTypeResponse
import nl.ns.lib.travelplanner.data.network.model.response.TravelClassResponse
import nl.ns.lib.travelplanner.data.network.model.response.TravelProductResponse
import nl.ns.lib.travelplanner.data.network.model.response.TripSalesFareResponse
import nl.ns.core.travelplanner.domain.model.DiscountType
import nl.ns.core.travelplanner.domain.model.TravelClass
import nl.ns.core.travelplanner.domain.model.TravelProduct
import nl.ns.core.travelplanner.domain.model.TripFare

/**
 * A null input, or any value without its own branch, falls to else and becomes NO_DISCOUNT, so the
 * result is never null.
 */
private fun DiscountTypeResponse?.toDiscountType() = when (this) {
    DiscountTypeResponse.NO_CHARGE -> DiscountType.NO_CHARGE
    DiscountTypeResponse.DISCOUNT_40_PERCENT -> DiscountType.DISCOUNT_40_PERCENT
    DiscountTypeResponse.DISCOUNT_20_PERCENT -> DiscountType.DISCOUNT_20_PERCENT
    DiscountTypeResponse.OTHER -> DiscountType.OTHER
    else -> DiscountType.NO_DISCOUNT
}

/**
 * Mirrors toDiscountType: null and unlisted values become NO_DISCOUNT, so a null discount never
 * survives a round trip.
 */
private fun DiscountType?.toDiscountTypeResponse() = when (this) {
    DiscountType.NO_CHARGE -> DiscountTypeResponse.NO_CHARGE
    DiscountType.DISCOUNT_40_PERCENT -> DiscountTypeResponse.DISCOUNT_40_PERCENT
    DiscountType.DISCOUNT_20_PERCENT -> DiscountTypeResponse.DISCOUNT_20_PERCENT
    DiscountType.OTHER -> DiscountTypeResponse.OTHER
    else -> DiscountTypeResponse.NO_DISCOUNT
}

/**
 * This when has no else, so as an expression it must list every constant plus null. A new
 * TravelProductResponse constant needs a branch here or the code will not build. Null stays null.
 */
private fun TravelProductResponse?.toTravelProduct() = when (this) {
    null -> null
    TravelProductResponse.OVCHIPKAART_ENKELE_REIS -> TravelProduct.OVCHIPKAART_ENKELE_REIS
    TravelProductResponse.OVCHIPKAART_RETOUR -> TravelProduct.OVCHIPKAART_RETOUR
    TravelProductResponse.TRAJECT_VRIJ_MAAND -> TravelProduct.TRAJECT_VRIJ_MAAND
    TravelProductResponse.TRAJECT_VRIJ_JAAR -> TravelProduct.TRAJECT_VRIJ_JAAR
    TravelProductResponse.ETICKET_ENKELE_REIS -> TravelProduct.ETICKET_ENKELE_REIS
    TravelProductResponse.ETICKET_RETOUR -> TravelProduct.ETICKET_RETOUR
    TravelProductResponse.GROUP_OFF_PEAK -> TravelProduct.GROUP_OFF_PEAK
    TravelProductResponse.RAILRUNNER -> TravelProduct.RAILRUNNER
    TravelProductResponse.ICE_SUPPLEMENT -> TravelProduct.ICE_SUPPLEMENT
    TravelProductResponse.ICD_SUPPLEMENT -> TravelProduct.ICD_SUPPLEMENT
    TravelProductResponse.NSI -> TravelProduct.NSI
}

/**
 * Exhaustive in the same way as toTravelProduct. A new TravelProduct constant needs a branch here
 * too.
 */
private fun TravelProduct?.toTravelProductResponse() = when (this) {
    null -> null
    TravelProduct.OVCHIPKAART_ENKELE_REIS -> TravelProductResponse.OVCHIPKAART_ENKELE_REIS
    TravelProduct.OVCHIPKAART_RETOUR -> TravelProductResponse.OVCHIPKAART_RETOUR
    TravelProduct.TRAJECT_VRIJ_MAAND -> TravelProductResponse.TRAJECT_VRIJ_MAAND
    TravelProduct.TRAJECT_VRIJ_JAAR -> TravelProductResponse.TRAJECT_VRIJ_JAAR
    TravelProduct.ETICKET_ENKELE_REIS -> TravelProductResponse.ETICKET_ENKELE_REIS
    TravelProduct.ETICKET_RETOUR -> TravelProductResponse.ETICKET_RETOUR
    TravelProduct.GROUP_OFF_PEAK -> TravelProductResponse.GROUP_OFF_PEAK
    TravelProduct.RAILRUNNER -> TravelProductResponse.RAILRUNNER
    TravelProduct.ICE_SUPPLEMENT -> TravelProductResponse.ICE_SUPPLEMENT
    TravelProduct.ICD_SUPPLEMENT -> TravelProductResponse.ICD_SUPPLEMENT
    TravelProduct.NSI -> TravelProductResponse.NSI
}

/**
 * Null and any class without a branch map to null rather than to a default class.
 */
private fun TravelClassResponse?.toTravelClass() = when (this) {
    TravelClassResponse.FIRST_CLASS -> TravelClass.FIRST_CLASS
    TravelClassResponse.SECOND_CLASS -> TravelClass.SECOND_CLASS
    else -> null
}

private fun TravelClass?.toTravelClassResponse() = when (this) {
    TravelClass.FIRST_CLASS -> TravelClassResponse.FIRST_CLASS
    TravelClass.SECOND_CLASS -> TravelClassResponse.SECOND_CLASS
    else -> null
}

/**
 * Null prices become 0. Other fields are taken as they are. For example, a response with
 * priceInCents null and discountType null gives a TripFare with priceInCents 0 and NO_DISCOUNT,
 * and mapping it back yields 0 and NO_DISCOUNT, not nulls.
 */
fun TripSalesFareResponse.toTripSalesFare() = TripFare(
    priceInCents = priceInCents ?: 0,
    priceInCentsExcludingSupplement = priceInCentsExcludingSupplement ?: 0,
    product = product.toTravelProduct(),
    travelClass = travelClass.toTravelClass(),
    discountType = discountType.toDiscountType(),
    supplementInCents = supplementInCents
)

/**
 * Prices and the supplement are copied unchanged, and the enums go through the reverse converters.
 */
fun TripFare.toTripSalesFareResponse() = TripSalesFareResponse(
    priceInCents = priceInCents,
    priceInCentsExcludingSupplement = priceInCentsExcludingSupplement,
    product = product.toTravelProductResponse(),
    travelClass = travelClass.toTravelClassResponse(),
    discountType = discountType.toDiscountTypeResponse(),
    supplementInCents = supplementInCents
)
