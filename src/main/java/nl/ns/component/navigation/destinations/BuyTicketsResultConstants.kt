/*
 * Holds an integer result code for the ticket-buying flow.
 */
package nl.ns.component.navigation.destinations

object BuyTicketsResultConstants {
    /**
     * As a const val it can be used in when branches and annotations.
     */
    const val RESULT_ORDER_NOT_POSSIBLE = 2025
}
