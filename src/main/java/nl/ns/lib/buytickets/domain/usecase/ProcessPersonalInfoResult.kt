/*
 * Sealed outcome of processing personal info; its one case carries the review-and-payment screen
 * to show next.
 */
package nl.ns.lib.buytickets.domain.usecase

import nl.ns.lib.buytickets.domain.model.ReviewAndPaymentScreen

/**
 * Result of [ProcessPersonalInfo] use case.
 */
sealed interface ProcessPersonalInfoResult {
    data class ReviewAndPayment(val screen: ReviewAndPaymentScreen) : ProcessPersonalInfoResult
}
