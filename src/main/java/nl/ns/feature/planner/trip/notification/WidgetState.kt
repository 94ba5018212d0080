/*
 * Card states, where Loading holds until a refresh resolves.
 */
package nl.ns.feature.planner.trip.notification

enum class WidgetState {

	Loading,

	Default,

	Saved
}
