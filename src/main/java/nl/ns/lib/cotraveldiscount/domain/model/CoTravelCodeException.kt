/*
 * Describes a failed co-travel code request through a title, a message, an optional button and an
 * error code. Three flags derive from comparing that code with the constants below.
 */
package nl.ns.lib.cotraveldiscount.domain.model

internal const val NO_SUBSCRIPTIONS_ERROR_CODE = "NO_SUBSCRIPTIONS"
internal const val INVALID_PRODUCT_ERROR_CODE = "INVALID_PRODUCT"
internal const val DISCOUNT_ALREADY_SET = "ALREADY_SET"
/**
 * The default error code, for which none of the three flags is true.
 */
internal const val GENERIC_ERROR_CODE = "UNKNOWN"

data class CoTravelCodeException(
    val title: String,
    override val message: String,
    val button: CoTravelCodeExceptionButton? = null,
    val errorCode: String = GENERIC_ERROR_CODE,
    val showEticketOption: Boolean = false
) : Exception(message) {
    /**
     * These are computed once at construction and stay in step with errorCode.
     */
    val hasNoSubscriptions: Boolean = errorCode == NO_SUBSCRIPTIONS_ERROR_CODE
    val isDiscountAlreadyActive: Boolean = errorCode == DISCOUNT_ALREADY_SET
    val hasIneligibleSubscription: Boolean = errorCode == INVALID_PRODUCT_ERROR_CODE
}
