/*
 * Callback the screen uses to report that the user acknowledged it.
 */
package nl.ns.feature.addcard.paymentcard

interface FindReferenceNumberInteraction {
    fun onIUnderstandSelected()
}
