/*
 * Callbacks for the three add-card choices: login, payment card and OV-chipcard.
 */
package nl.ns.feature.addcard.selector.legacy

interface AddCardInteraction {
    fun onLoginSelected()
    fun onPaymentCardSelected()
    fun onOVChipcardSelected()
}
