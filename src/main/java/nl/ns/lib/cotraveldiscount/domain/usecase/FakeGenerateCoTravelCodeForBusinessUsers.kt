/*
 * Returns a settable code result for any card number; it succeeds with a fixed code until
 * setResult replaces it.
 */
package nl.ns.lib.cotraveldiscount.domain.usecase

internal class FakeGenerateCoTravelCodeForBusinessUsers : GenerateCoTravelCodeAsBusinessUser {

    private var result: Result<String> = Result.success("A1B2C3D")

    override suspend fun invoke(ovChipCardNumber: String): Result<String> {
        return result
    }

    fun setResult(result: Result<String>) {
        this.result = result
    }
}
