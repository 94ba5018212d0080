/*
 * Android state attributes for each builder state: NORMAL's empty set matches any state, and
 * DISABLED negates enabled.
 */
package nl.ns.feature.mijnns.transactions.zakelijk.transacties.commonandroid

enum class State(val androidStates: List<Int> = listOf()) {
    NORMAL, PRESSED(listOf(android.R.attr.state_pressed)), SELECTED(listOf(android.R.attr.state_selected)),DISABLED(listOf(-android.R.attr.state_enabled))
}
