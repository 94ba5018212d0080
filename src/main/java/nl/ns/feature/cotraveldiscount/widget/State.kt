/*
 * Holds one loading flag per widget button, both false by default.
 */
package nl.ns.feature.cotraveldiscount.widget

internal data class State(
    val isShareCodeButtonLoading: Boolean = false,
    val isUseCodeButtonLoading: Boolean = false,
)
