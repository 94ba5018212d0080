/*
 * Holds the string tags that mark Compose UI nodes for tests. As compile-time constants they are
 * inlined where used, so a node and a lookup match only when both use the same value.
 */
package nl.ns.component.common.ui

object ComposeTestTags {
    const val OV_FIETS_DETAILS_TOP_BAR = "ov_fiets_details_top_bar"
    const val LEG_MESSAGE_TEXT = "leg_message_text"
    const val TRAVEL_PLANNER_PLAN_BUTTON = "travel_planner_plan_button"
    const val GO_TO_TRIP_PLANNER = "go_to_trip_planner"
    const val ADJACENT_TRIP_BEFORE = "adjacent_trip_before"
    const val ADJACENT_TRIP_AFTER = "adjacent_trip_after"
    const val REPEAT_TRIP_ON_DAY = "repeat_trip_on_day"
    const val DISRUPTIONS_AND_ENGINEERING_WORK = "disruptions_and_engineering_work"
    const val ADD_WIDGET_BUTTON = "add_widget_button"
    const val ADD_WIDGET_SUBMENU = "add_widget_submenu"
    const val SAVE_EXTRA_OPTIONS = "save_extra_options"

    /**
     * Its value carries a trip_ prefix that its name lacks.
     */
    const val ACTION_BUTTON = "trip_action_button"
}
