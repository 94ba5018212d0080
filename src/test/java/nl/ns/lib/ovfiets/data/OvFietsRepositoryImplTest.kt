/*
 * Runs OvFietsRepositoryImpl against the test backend for a card with a fixed number. One-tap
 * activation is refused with UNKNOWN_CARD while the card is not on the signed-in account. Once the
 * card is added, it is not yet activated, then activation succeeds and the card reads as
 * activated. The remote data source uses a signed-in service for its first two parts and one
 * without sign-in for the third.
 */
package nl.ns.lib.ovfiets.data

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import kotlinx.coroutines.runBlocking
import nl.ns.framework.authentication.addStandInCard
import nl.ns.framework.authentication.signedInClient
import nl.ns.framework.network.environment.Environment
import nl.ns.lib.ovfiets.data.network.OvFietsLocalDataSource
import nl.ns.lib.ovfiets.data.network.OvFietsRemoteDataSource
import nl.ns.lib.ovfiets.data.network.getOvFietsApiService
import nl.ns.lib.ovfiets.data.network.mapper.OvFietsActivationMapper
import nl.ns.lib.ovfiets.data.network.mapper.OvFietsErrorMapper
import nl.ns.lib.ovfiets.data.network.mapper.OvFietsRentalMapper
import nl.ns.lib.ovfiets.domain.model.ErrorCode
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A card's rental bikes, as the rental bike widget reaches them through the repository, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OvFietsRepositoryImplTest {

    private val backend = Backend().start()

    @After
    fun stop() = backend.stop()

    @Test
    fun `a card's one-tap activation is refused until the card is on the account, then keeps its registration, so the card reads as activated`() = runBlocking {
        val environment = Environment.Dynamic(backend.url)
        val client = signedInClient(backend.url)
        // The same signed-in service is passed as both the first and the second argument below.
        val consumer = getOvFietsApiService(environment, client)
        val repository = OvFietsRepositoryImpl(
            OvFietsRemoteDataSource(consumer, consumer, getOvFietsApiService(environment, OkHttpClient())),
            OvFietsLocalDataSource(ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("ov-fiets-test", Context.MODE_PRIVATE)),
            OvFietsActivationMapper(), OvFietsRentalMapper(), OvFietsErrorMapper(),
        )
        val card = "3528010000000048"
        // The cast throws if activation fails with any other exception type.
        assertEquals(ErrorCode.UNKNOWN_CARD, (repository.activate("consumer", card, "en").exceptionOrNull() as OvFietsActivationException).code)

        // From here on the card is on the signed-in account.
        addStandInCard(client, backend.url, card)
        // Adding the card alone does not mark it as activated.
        assertFalse(repository.isActivated(card))
        // getOrThrow makes the test fail with the activation error if activation fails.
        repository.activate("consumer", card, "en").getOrThrow()
        assertTrue(repository.isActivated(card))
    }
}
