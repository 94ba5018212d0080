/*
 * Stands in for deactivation: fails with the given exception when one is supplied, otherwise
 * succeeds.
 */
package nl.ns.lib.cotraveldiscount.domain.usecase

internal class FakeDeactivateCoTravelDiscount(private val exception: Exception? = null) :
    DeactivateCoTravelDiscount {
    override suspend fun invoke(ovChipCardNumber: String): Result<Unit> {
        return exception?.let { Result.failure(exception) } ?: Result.success(Unit)
    }
}
