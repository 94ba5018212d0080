/*
 * Click handler that does nothing, passed to the loading card preview.
 */
package nl.ns.component.widgets.mijnns.compose.cotraveldiscount

internal object ActiveCoTravelDiscountCardLoadingNoOpCallback : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
