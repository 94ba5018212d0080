/*
 * Declares a suspending operator that returns a disruption count, possibly null.
 */
package nl.ns.lib.disruption.domain.usecase

interface GetDisruptionCount {
    suspend operator fun invoke(): Int?
}
