/*
 * Maps each drawable state to the Android state attributes it must match in a StateListDrawable.
 */
package nl.ns.android.commonandroid.drawables

enum class State(
    val androidStates: List<Int> = listOf()
) {
    /**
     * An empty state set matches any view state.
     */
    NORMAL,
    PRESSED(listOf(android.R.attr.state_pressed)),
    SELECTED(listOf(android.R.attr.state_selected)),
    /**
     * A negated attribute matches when the view is not enabled.
     */
    DISABLED(listOf(-android.R.attr.state_enabled))
}
