/*
 * A closed pair of singleton states, so a when over them needs no else branch.
 */
package nl.ns.feature.planner.home

public sealed interface ScreenState {
  public data object Home : ScreenState

  public data object Planner : ScreenState
}
