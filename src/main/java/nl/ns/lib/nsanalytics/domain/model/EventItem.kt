/*
 * One named event with string parameters, carried in a LoginEvent's events list.
 */
package nl.ns.lib.nsanalytics.domain.model

data class EventItem(
    val name: String,
    val params: Map<String, String>,
)
