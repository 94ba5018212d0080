/*
 * Pairs a from string with a to string; equality compares both.
 */
package nl.ns.android.activity.storingen.kaart.compose

data class FromTo(
    val from: String,
    val to: String,
)
