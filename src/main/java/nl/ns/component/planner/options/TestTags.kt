/*
 * Tag strings for finding the travel planner's date and options buttons in tests.
 */
package nl.ns.component.planner.options

const val TRAVEL_PLANNER_DATE_BUTTON = "travel_planner_date_button"
const val TRAVEL_PLANNER_OPTIONS_BUTTON = "travel_planner_options_button"
