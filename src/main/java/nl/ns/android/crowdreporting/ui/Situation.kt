/*
 * Where the user ended up; CouldNotBoard skips face and class validation.
 */
package nl.ns.android.crowdreporting.ui

internal enum class Situation {
    Sit,
    Stand,
    CouldNotBoard,
}
