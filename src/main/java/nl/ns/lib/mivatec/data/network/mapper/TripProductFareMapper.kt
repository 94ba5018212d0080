/*
 * Converts a trip fare between its network response shape and its domain model, in both
 * directions. Reading a response turns each nullable cent amount into a BigInteger, with 0
 * standing in for null, and sends each enum through a private helper. Writing a response narrows
 * the BigIntegers back with toInt() and uses the mirror-image helpers. No state is shared, so the
 * functions can be called in any order.
 */
package nl.ns.lib.mivatec.data.network.mapper

import java.math.BigInteger
import nl.ns.lib.travelplanner.data.network.model.response.DiscountTypeResponse
import nl.ns.lib.travelplanner.data.network.model.response.TravelClassResponse
import nl.ns.lib.travelplanner.data.network.model.response.TravelProductResponse
import nl.ns.lib.travelplanner.data.network.model.response.TripTravelFareResponse
import nl.ns.core.travelplanner.domain.model.DiscountType
import nl.ns.core.travelplanner.domain.model.TravelClass
import nl.ns.core.travelplanner.domain.model.TravelProduct
import nl.ns.core.travelplanner.domain.model.TripProductFare

/**
 * A null amount and a zero amount come out the same. For example, priceInCents null gives
 * BigInteger 0, and 1250 gives 1250. supplementInCents is copied across without conversion.
 */
internal fun TripTravelFareResponse.toTripProductFare(): TripProductFare{
    return TripProductFare(
        priceInCents = BigInteger.valueOf(priceInCents?.toLong()?:0),
        product = travelProductFromResponse(product),
        travelClass = travelClassFromResponse(travelClass),
        priceInCentsExcludingSupplement = BigInteger.valueOf(priceInCentsExcludingSupplement?.toLong()?:0),
        discountType = discountTypeFromResponse(discountType),
        supplementInCents = supplementInCents,
        buyableTicketPriceInCents = BigInteger.valueOf(buyableTicketPriceInCents?.toLong() ?: 0),
        buyableTicketPriceInCentsExcludingSupplement = BigInteger.valueOf(buyableTicketPriceInCentsExcludingSupplement?.toLong() ?: 0),
        buyableTicketSupplementPriceInCents = BigInteger.valueOf(buyableTicketSupplementPriceInCents?.toLong() ?: 0)
    )
}

/**
 * This reverses toTripProductFare, but not exactly: an amount that was null in the response comes
 * back as 0, because the domain value stored 0. toInt() on a BigInteger keeps only the low 32 bits
 * of the value.
 */
internal fun TripProductFare.toTripProductFareResponse(): TripTravelFareResponse{
    return TripTravelFareResponse(
        priceInCents = priceInCents.toInt(),
        product = travelProductToResponse(product),
        travelClass = travelClassToResponse(travelClass),
        priceInCentsExcludingSupplement = priceInCentsExcludingSupplement.toInt(),
        discountType = discountTypeToResponse(discountType),
        supplementInCents = supplementInCents,
        buyableTicketPriceInCents = buyableTicketPriceInCents.toInt(),
        buyableTicketPriceInCentsExcludingSupplement = buyableTicketPriceInCentsExcludingSupplement.toInt(),
        buyableTicketSupplementPriceInCents = buyableTicketSupplementPriceInCents.toInt()
    )
}

/**
 * Null maps to NO_DISCOUNT, so a missing discount and an explicit no-discount are treated alike.
 * The when has no else and returns a non-null type, so adding a DiscountTypeResponse constant
 * stops compilation until a branch is added here.
 */
private fun discountTypeFromResponse(discountTypeResponse: DiscountTypeResponse?) : DiscountType{
    return when(discountTypeResponse){
            DiscountTypeResponse.NO_DISCOUNT -> DiscountType.NO_DISCOUNT
            DiscountTypeResponse.NO_CHARGE -> DiscountType.NO_CHARGE
            DiscountTypeResponse.OTHER -> DiscountType.OTHER
            null -> DiscountType.NO_DISCOUNT
            DiscountTypeResponse.DISCOUNT_20_PERCENT -> DiscountType.DISCOUNT_20_PERCENT
            DiscountTypeResponse.DISCOUNT_40_PERCENT -> DiscountType.DISCOUNT_40_PERCENT
        }
}

/**
 * As with the inbound mapping, null becomes NO_DISCOUNT, so the response always carries a discount
 * type. Mapping a response in and back out can therefore turn a null into NO_DISCOUNT.
 */
private fun discountTypeToResponse(discountType: DiscountType?) : DiscountTypeResponse{
    return when(discountType){
        DiscountType.NO_DISCOUNT -> DiscountTypeResponse.NO_DISCOUNT
        DiscountType.NO_CHARGE -> DiscountTypeResponse.NO_CHARGE
        DiscountType.OTHER -> DiscountTypeResponse.OTHER
        null -> DiscountTypeResponse.NO_DISCOUNT
        DiscountType.DISCOUNT_20_PERCENT -> DiscountTypeResponse.DISCOUNT_20_PERCENT
        DiscountType.DISCOUNT_40_PERCENT -> DiscountTypeResponse.DISCOUNT_40_PERCENT
    }
}


/**
 * Unlike the discount mapping, null stays null here. Every other constant maps to the domain
 * constant with the same name, and the lack of an else branch forces a compile error when a new
 * response constant is added.
 */
private fun travelProductFromResponse(travelProductResponse: TravelProductResponse?): TravelProduct?{
    return when (travelProductResponse) {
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
}

/**
 * This is the exact inverse of travelProductFromResponse, so a product survives a round trip
 * unchanged, including null.
 */
private fun travelProductToResponse(travelProduct: TravelProduct?): TravelProductResponse?{
    return when (travelProduct) {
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
}

/**
 * The else branch covers null and any other constant, so a constant added to TravelClassResponse
 * later maps to null without a compile error.
 */
private fun travelClassFromResponse(travelClassResponse: TravelClassResponse?): TravelClass?{
    return when (travelClassResponse) {
        TravelClassResponse.FIRST_CLASS -> TravelClass.FIRST_CLASS
        TravelClassResponse.SECOND_CLASS -> TravelClass.SECOND_CLASS
        else -> null
    }
}

/**
 * As on the inbound side, anything other than the two classes, including null, becomes a null
 * TravelClassResponse.
 */
private fun travelClassToResponse(travelClass: TravelClass?): TravelClassResponse?{
    return when (travelClass) {
        TravelClass.FIRST_CLASS -> TravelClassResponse.FIRST_CLASS
        TravelClass.SECOND_CLASS -> TravelClassResponse.SECOND_CLASS
        else -> null
    }
}
