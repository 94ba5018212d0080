/*
 * Seat class picked in the form; only Second sets secondClass in Info.
 */
package nl.ns.feature.crowdreporting.ui

internal enum class TrainClass {
    First,
    Second,
}
