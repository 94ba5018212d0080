/*
 * Calls the modality API and records, per card number, which fetches succeeded. The repository
 * reads this record to skip repeat fetches, and because it is held only in memory, a new instance
 * fetches again.
 */
package nl.ns.lib.mivatec.data.plannablemodality.enabled

internal class CardModalityRemoteDataSource(
    private val modalityApi: CardModalityApiService,
) {
    private val fetchedByCardNumber = mutableMapOf<String, Boolean>()

    val fetched: Map<String, Boolean> get() = fetchedByCardNumber

    suspend fun getCardModalities(cardNumber: String): List<CardModalityResponse> {
        return modalityApi.getCardModalities(cardNumber).payload.also {
            fetchedByCardNumber[cardNumber] = true
        }
    }
}
