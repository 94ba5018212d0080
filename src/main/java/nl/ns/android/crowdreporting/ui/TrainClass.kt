/*
 * Class chosen by the user; toInfo records only whether it is Second.
 */
package nl.ns.android.crowdreporting.ui

internal enum class TrainClass {
    First,
    Second,
}
