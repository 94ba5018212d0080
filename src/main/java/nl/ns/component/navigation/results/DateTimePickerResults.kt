/*
 * String keys and result names for returning a selected date or date-time and a departure flag.
 */
package nl.ns.component.navigation.results

const val KEY_SELECTED_DATE_TIME = "selected-date-time"

const val RESULT_SELECT_DATE_TIME = "select-date-time"

const val KEY_SELECTED_DATE = "selected-date"

const val RESULT_SELECT_DATE = "select-date"

const val KEY_IS_DEPARTURE = "is-departure"
