/*
 * Checks when AddOvPasCard refreshes the consumer cards, using a repository that returns a preset
 * result. A card that is already coupled triggers one refresh that bypasses the cache. A network
 * error triggers no refresh. The result itself is passed through unchanged.
 */
package nl.ns.lib.mijnns.ovpas

import java.io.IOException
import kotlinx.coroutines.runBlocking
import nl.ns.framework.account.usecase.RefreshConsumerCards
import nl.ns.lib.mijnns.AddOvPasCardRepository
import nl.ns.lib.mijnns.ovpas.usecase.AddOvPasCard
import org.junit.Assert.assertEquals
import org.junit.Test

class AddOvPasCardTest {

    /**
     * Records the forceNoCache argument of every refresh call, in order.
     */
    private val refreshes = mutableListOf<Boolean>()
    private val refreshConsumerCards = object : RefreshConsumerCards {
        override suspend fun invoke(forceNoCache: Boolean): Result<Unit> {
            refreshes += forceNoCache
            return Result.success(Unit)
        }
    }

    /**
     * The repository ignores the number, code and alias it gets and always returns the given
     * result.
     */
    private fun addOvPasCard(result: AddOvPasCardResult) = AddOvPasCard(
        repository = object : AddOvPasCardRepository {
            override suspend fun addOvPasCard(cardNumber: String, verificationCode: String, alias: String) = result
        },
        refreshConsumerCards = refreshConsumerCards,
    )

    @Test
    fun `an already coupled card still refreshes the cards without cache`() = runBlocking {
        val result: AddOvPasCardResult = addOvPasCard(AddOvPasCardResult.Error.AlreadyCoupled)("123", "code", "alias")

        assertEquals(AddOvPasCardResult.Error.AlreadyCoupled, result)
        // Exactly one refresh, with forceNoCache true.
        assertEquals(listOf(true), refreshes)
    }

    @Test
    fun `a network error does not refresh the cards`() = runBlocking {
        val error = AddOvPasCardResult.Error.NetworkError(IOException("offline"))

        assertEquals(error, addOvPasCard(error)("123", "code", "alias"))
        // The network error comes back unchanged, and no refresh was recorded.
        assertEquals(emptyList<Boolean>(), refreshes)
    }
}
