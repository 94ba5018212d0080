/*
 * Outcomes of confirming personal info; because the interface is sealed, a `when` over it must
 * cover every case, and ReviewAndPayment is the only one.
 */
package nl.ns.lib.buytickets.domain.usecase

import nl.ns.lib.buytickets.domain.model.ReviewAndPaymentScreen
import nl.ns.lib.buytickets.domain.model.Tracking

sealed interface ConfirmPersonalInfoResult {

    data class ReviewAndPayment(
        val screen: ReviewAndPaymentScreen,
        val tracking: Tracking?,
    ) : ConfirmPersonalInfoResult

}
