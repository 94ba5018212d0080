/*
 * Declares the add-payment-card form callbacks: back and cancel, help, a yes/no check-in question,
 * three text inputs, and adding with its completion.
 */
package nl.ns.feature.addcard

interface AddPaymentCardInteraction {
    fun onGoBackSelected()
    fun onCancelSelected()
    fun onHowToSelected()
    fun onHasCheckedInWithPaymentCardYesSelected()
    fun onHasCheckedInWithPaymentCardNoSelected()
    fun onCustomNameChanged(customName: String)
    fun onReferenceNumberChanged(input: String)
    fun onAmountChanged(input: String)
    fun onAddSelected()
    fun onAddDone()
}
