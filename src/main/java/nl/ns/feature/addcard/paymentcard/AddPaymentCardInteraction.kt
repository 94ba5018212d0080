/*
 * Lists every user event the add-payment-card screen can raise, so the screen only reports input
 * and leaves handling to the activity that implements it.
 */
package nl.ns.feature.addcard.paymentcard

import nl.ns.lib.mijnns.CardCustomName

interface AddPaymentCardInteraction {
    fun onAddDone()

    fun onAddSelected()

    fun onAmountChanged(input: String)

    fun onCancelSelected()

    fun onCustomNameChanged(customName: CardCustomName)

    fun onGoBackSelected()

    fun onHasCheckedInWithPaymentCardNoSelected()

    fun onHasCheckedInWithPaymentCardYesSelected()

    fun onHowToSelected()

    fun onReferenceNumberChanged(input: String)
}
