/*
 * Lists single and return tickets with their travel info API codes.
 */
package nl.ns.lib.buytickets.legacy.domain.model

enum class TicketType(val travelInfoApiCode: String) {
    Single(travelInfoApiCode = "single"),
    Return(travelInfoApiCode = "return")
}
