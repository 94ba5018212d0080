package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.payment

/**
 * This is the superinterface that the View uses to interact with the Host.
 */
interface InitiatePaymentCallbacks {
    /**
     * Called when the view asks the host to start the payment.
     */
    fun executePaymentRequest()
}
