/*
 * Wraps the same HeaderData in either a home or a planner variant, so callers can read data
 * without checking which.
 */
package nl.ns.feature.planner.home.components.header

sealed interface HeaderState {
    val data: HeaderData

    data class Home(override val data: HeaderData) : HeaderState

    data class Planner(override val data: HeaderData) : HeaderState
}
