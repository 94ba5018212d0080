/*
 * Where the traveller ended up; CouldNotBoard lets submit skip face and class.
 */
package nl.ns.feature.crowdreporting.ui

internal enum class Situation {
    Sit,
    Stand,
    CouldNotBoard,
}
