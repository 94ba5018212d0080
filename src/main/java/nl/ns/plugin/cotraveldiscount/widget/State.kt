/*
 * Holds one separate loading flag per widget button, both false initially.
 */
package nl.ns.plugin.cotraveldiscount.widget

internal data class State(
    val isShareCodeButtonLoading: Boolean = false,
    val isUseCodeButtonLoading: Boolean = false,
)
