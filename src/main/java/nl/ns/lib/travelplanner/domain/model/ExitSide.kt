/*
 * Exit side as LEFT or RIGHT, with UNKNOWN as the third constant.
 */
package nl.ns.lib.travelplanner.domain.model

enum class ExitSide {
    LEFT,
    RIGHT,
    UNKNOWN
}
