package nl.ns.component.widgets.mijnns.compose.product

// No-op click action used by the empty state preview.
internal class ProductWidgetEmptyAction : () -> Unit {
    /**
     * Does nothing on purpose, so a tap in the preview has no effect.
     */
    override fun invoke() {}

    companion object {
        /**
         * One shared instance, so every use passes the same lambda object.
         */
        val instance = ProductWidgetEmptyAction()
    }
}
