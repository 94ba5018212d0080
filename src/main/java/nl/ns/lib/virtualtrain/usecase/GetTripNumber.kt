/*
 * Suspends to resolve a material number to a trip number result.
 */
package nl.ns.lib.virtualtrain.usecase

interface GetTripNumber {
    suspend operator fun invoke(
        materialNumber: String
    ): GetTripNumberResult
}
