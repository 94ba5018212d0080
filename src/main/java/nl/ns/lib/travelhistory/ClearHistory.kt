/*
 * Contract for a suspendable action that empties the stored travel history.
 */
package nl.ns.lib.travelhistory

interface ClearHistory {
    suspend operator fun invoke()
}
