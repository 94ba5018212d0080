/*
 * Opens buy-proposition bottom sheets on the hosting activity for two legacy destinations and
 * passes each sheet's result to a callback registered beforehand. The sheet lambdas read the
 * callback fields when a result arrives, not when the sheet is created, so registration must be in
 * place before the result comes back. Unregistering in the meantime means the result is silently
 * dropped. Only one callback of each kind is held, and a new registration replaces the previous
 * one.
 */
package nl.ns.feature.buytickets.legacy.navigation

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import java.time.LocalDate
import nl.ns.component.navigation.destinations.BuyTicketsDestinationLegacy
import nl.ns.component.navigation.manager.BuyTicketsNavigationManagerLegacy
import nl.ns.component.navigation.results.NavigationResult
import nl.ns.feature.buytickets.legacy.buyproposition.BuyPropositionBottomSheet
import nl.ns.lib.buytickets.domain.model.PersonalInfoScreen

class BuyTicketsNavigationManagerLegacyImpl(
    private val context: Context,
) : BuyTicketsNavigationManagerLegacy {
    /**
     * Holds at most one listener; results that arrive while this is null are discarded.
     */
    private var paymentSuccessCallback: ((NavigationResult.IsTicketOrderPaymentSuccessful) -> Unit)? = null
    private var personalInfoScreenCallback: ((PersonalInfoScreen) -> Unit)? = null

    override fun registerForPersonalInfoScreenResult(callback: (PersonalInfoScreen) -> Unit) {
        this.personalInfoScreenCallback = callback
    }

    override fun unRegisterForPersonalInfoScreenResult() {
        this.personalInfoScreenCallback = null
    }

    override fun registerForPaymentSuccessResult(callback: (NavigationResult.IsTicketOrderPaymentSuccessful) -> Unit) {
        this.paymentSuccessCallback = callback
    }

    override fun unregisterForPaymentSuccessResult() {
        this.paymentSuccessCallback = null
    }

    override fun navigateTo(destination: BuyTicketsDestinationLegacy) {
        when (destination) {
            is BuyTicketsDestinationLegacy.BuyCoTravelDiscountEticket -> {
                BuyPropositionBottomSheet.newCoTravelDiscountInstance(destination.discountCode) {
                    // Only Activity.RESULT_OK maps to true; any other code, such as
                    // RESULT_CANCELED, reports false.
                    paymentSuccessCallback?.invoke(NavigationResult.IsTicketOrderPaymentSuccessful(it == Activity.RESULT_OK))
                }.also(::showBottomSheet)
            }

            is BuyTicketsDestinationLegacy.BuyProposition -> {
                BuyPropositionBottomSheet.newInstance(
                    origin = destination.ticketFlowOrigin,
                    eTicketId = destination.eTicketCode,
                    travelDate = destination.ticketDate?.toLocalDate() ?: LocalDate.now(),
                    fromUic = destination.fromUicCode,
                    toUic = destination.toUicCode,
                ) { personalInfoScreen ->
                    personalInfoScreenCallback?.invoke(personalInfoScreen)
                }.also(::showBottomSheet)
            }
        }
    }

    /**
     * When the context is not a FragmentActivity, the sheet is not shown and no error is raised.
     */
    private fun showBottomSheet(buyPropositionBottomSheet: BuyPropositionBottomSheet) {
        (context as? FragmentActivity)?.apply {
            buyPropositionBottomSheet.show(supportFragmentManager, buyPropositionBottomSheet.tag)
        }
    }
}
