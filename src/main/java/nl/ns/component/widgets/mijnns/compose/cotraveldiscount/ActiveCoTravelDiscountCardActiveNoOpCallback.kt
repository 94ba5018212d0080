/*
 * Click handler that does nothing, passed to the active card preview.
 */
package nl.ns.component.widgets.mijnns.compose.cotraveldiscount

internal object ActiveCoTravelDiscountCardActiveNoOpCallback : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
