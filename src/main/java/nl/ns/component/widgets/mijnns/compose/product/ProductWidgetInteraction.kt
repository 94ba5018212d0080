package nl.ns.component.widgets.mijnns.compose.product

/**
 * Interface that declares the possible user interactions for the product widget
 */
interface ProductWidgetInteraction {
    /**
     * Each callback matches one link in one widget state.
     */
    fun onEmptyStateLinkClicked()
    fun onProductDetailsLinkClicked()
    fun onErrorStateLinkClicked()
}
