/*
 * Declares three selection callbacks for the add-card screen, matching same-named AddCardViewModel
 * methods.
 */
package nl.ns.feature.addcard

interface AddCardInteraction {
    fun onLoginSelected()
    fun onPaymentCardSelected()
    fun onOVChipcardSelected()
}
