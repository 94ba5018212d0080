/*
 * Click handler that does nothing, passed to the loading widget preview.
 */
package nl.ns.component.widgets.mijnns.compose.cotraveldiscount

internal object ActiveCoTravelDiscountHomeScreenWidgetLoadingNoOpCallback : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
