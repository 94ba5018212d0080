/*
 * Pairs a text label with a no-argument action to run for it.
 */
package nl.ns.android.ui.home.widget.favoritelocations

private data class MenuItem(val name: String, val action: () -> Unit)
