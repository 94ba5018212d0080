/*
 * Routes ticket destinations either to bottom sheets shown on the activity's fragment manager or
 * to full screens started with Intents. Only the co-travel discount sheet reports a payment
 * result. It returns a raw result code, which dispatchPaymentResult turns into a NavigationResult
 * for the callback stored by registerForPaymentSuccessResult. The callback is a plain field and
 * not an activity result registration, so it can be set or cleared at any time.
 */
package nl.ns.android.navigation.managers

import android.app.Activity
import android.content.Intent

import androidx.fragment.app.FragmentActivity

import nl.ns.android.activity.prijzen.TripFaresActivity
import nl.ns.android.mobiletickets.buyproposition.BuyPropositionBottomSheet
import nl.ns.android.mobiletickets.buyticket.BuyTicketBottomSheet
import nl.ns.android.mobiletickets.eticketshop.ETicketShopActivity
import nl.ns.android.mobiletickets.viewtickets.ViewMobileTicketActivity
import nl.ns.android.service.backendapis.reisinfo.domain.TripFaresList
import nl.ns.component.navigation.destinations.TicketDestination
import nl.ns.component.navigation.results.NavigationResult
import nl.ns.feature.subscriptions.SubscriptionsActivity
import nl.ns.feature.tickets.tab.TicketsTabActivity

internal class TicketNavigationManager(
    private val activity: FragmentActivity,
) {
    /**
     * At most one payment callback is held at a time; null means results are dropped.
     */
    private var paymentSuccessCallback: ((NavigationResult.IsTicketOrderPaymentSuccessful) -> Unit)? = null

    fun navigateTo(destination: TicketDestination) {
        when (destination) {
            is TicketDestination.BuyCoTravelDiscountEticket -> {
                // The lambda passes the sheet's result code to dispatchPaymentResult, so any
                // callback registered when the sheet reports is the one that receives the payment
                // result.
                val bottomSheet = BuyPropositionBottomSheet.newCoTravelDiscountInstance(
                    destination.discountCode,
                ) { resultCode ->
                    dispatchPaymentResult(resultCode)
                }.apply {
                    // Inside apply, tag is the bottom sheet's own tag and is used as the fragment
                    // manager tag.
                    show(activity.supportFragmentManager, tag)
                }
            }

            is TicketDestination.PurchaseTicket -> {
                // This sheet gets no result lambda, so purchases from here never reach
                // paymentSuccessCallback.
                val bottomSheet = BuyTicketBottomSheet.newInstance(destination.trip)
                bottomSheet.show(activity.supportFragmentManager, bottomSheet.tag)
            }

            is TicketDestination.BuyProposition -> {
                // Without a ticket date the function returns early and no sheet is shown, with no
                // error or feedback.
                val travelDate = destination.ticketDate ?: return
                val bottomSheet = BuyPropositionBottomSheet.newInstance(
                    eTicketCode = destination.eTicketCode,
                    departureDateTime = travelDate.b(),
                    fromUicCode = destination.fromUicCode,
                    toUicCode = destination.toUicCode,
                )
                bottomSheet.show(activity.supportFragmentManager, bottomSheet.tag)
            }

            is TicketDestination.ShowTicketPrices -> {
                // The trip's fares are wrapped in a TripFaresList before they are passed to the
                // fares screen.
                val intent = TripFaresActivity.createIntent(activity, TripFaresList(destination.trip.fares))
                activity.startActivity(intent)
            }

            TicketDestination.MyTickets -> {
                val intent = Intent(activity, ViewMobileTicketActivity::class.java)
                activity.startActivity(intent)
            }

            TicketDestination.Subscriptions -> {
                val intent = Intent(activity, SubscriptionsActivity::class.java)
                activity.startActivity(intent)
            }

            TicketDestination.TicketShop -> {
                val intent = ETicketShopActivity.getIntent(context = activity)
                activity.startActivity(intent)
            }

            TicketDestination.Home -> {
                val intent = TicketsTabActivity.getIntent(activity)
                activity.startActivity(intent)
            }
        }
    }

    /**
     * Registers for a payment result from the ticket order screen.
     *
     * @param callback The callback which should be called after receiving the payment result.
     */
    fun registerForPaymentSuccessResult(callback: ((NavigationResult.IsTicketOrderPaymentSuccessful) -> Unit)) {
        // A second call replaces the earlier callback rather than adding a second one.
        paymentSuccessCallback = callback
    }

    /**
     * Unregisters for a result from the ticket order screen.
     * @see registerForPaymentSuccessResult
     */
    fun unregisterForPaymentSuccessResult() {
        paymentSuccessCallback = null
    }

    private fun dispatchPaymentResult(resultCode: Int) {
        // When no callback is registered the result is ignored.
        val callback = paymentSuccessCallback ?: return
        // Only Activity.RESULT_OK (-1) gives true; RESULT_CANCELED (0) or any other code gives
        // false.
        callback(NavigationResult.IsTicketOrderPaymentSuccessful(isPaymentSuccessful = resultCode == Activity.RESULT_OK))
    }
}
