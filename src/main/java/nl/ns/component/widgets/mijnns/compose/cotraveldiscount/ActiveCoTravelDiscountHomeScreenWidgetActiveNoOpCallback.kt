/*
 * Click handler that does nothing, passed to the active widget preview.
 */
package nl.ns.component.widgets.mijnns.compose.cotraveldiscount

internal object ActiveCoTravelDiscountHomeScreenWidgetActiveNoOpCallback : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
