/*
 * Defines one string constant naming the travel-possibilities trip list item.
 */
package nl.ns.feature.planner.advice.utils

const val TRAVEL_POSSIBILITIES_TRIP_LIST_ITEM = "travel_possibilities_trip_list_item"
