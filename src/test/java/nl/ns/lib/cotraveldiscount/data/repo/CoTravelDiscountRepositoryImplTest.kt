/*
 * Drives CoTravelDiscountRepositoryImpl against a local Backend with its real data sources. These
 * are an in-memory local source, one kept in SharedPreferences, and remote sources for the
 * consumer and business APIs that share one exception handler. The signed-in OkHttp clients decide
 * which account each call acts for. Server refusals come back as CoTravelCodeException values in
 * failed Results, and the second test checks their flags and texts.
 */
package nl.ns.lib.cotraveldiscount.data.repo

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import nl.ns.framework.authentication.addStandInCard
import nl.ns.framework.authentication.signedInClient
import nl.ns.framework.localization.content.ResStringResolverImpl
import nl.ns.framework.network.environment.Environment
import nl.ns.lib.cotraveldiscount.data.api.createCoTravelDiscountApiService
import nl.ns.lib.cotraveldiscount.data.api.createCoTravelDiscountBusinessApiService
import nl.ns.lib.cotraveldiscount.data.source.CoTravelDiscountBusinessRemoteDataSource
import nl.ns.lib.cotraveldiscount.data.source.CoTravelDiscountLocalDataSource
import nl.ns.lib.cotraveldiscount.data.source.CoTravelDiscountPersistentLocalDataSource
import nl.ns.lib.cotraveldiscount.data.source.CoTravelDiscountRemoteDataSource
import nl.ns.lib.cotraveldiscount.data.source.errorhanding.CoTravelDiscountExceptionHandlerImpl
import nl.ns.lib.cotraveldiscount.domain.model.CoTravelCodeException
import nl.ns.lib.cotraveldiscount.domain.model.OVChipCardNumber
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Giving and using a co-travel discount code, from a business account to a consumer's card, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CoTravelDiscountRepositoryImplTest {

    private val backend = Backend().start()
    /**
     * The Robolectric application context, used for the preferences file and the string resources.
     */
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @After
    fun stop() = backend.stop()

    /** The repository as the lib module joins it, its consumer client signed in as [consumer], its business client as [business]. */
    private fun repository(consumer: OkHttpClient, business: OkHttpClient): CoTravelDiscountRepositoryImpl {
        val environment = Environment.Dynamic(backend.url)
        // Shared by both remote sources, so consumer and business failures are mapped the same
        // way, with texts resolved through the app's resources.
        val handler = CoTravelDiscountExceptionHandlerImpl(Json { ignoreUnknownKeys = true }, ResStringResolverImpl(context.resources))
        return CoTravelDiscountRepositoryImpl(
            localSource = CoTravelDiscountLocalDataSource(),
            persistentLocalSource = CoTravelDiscountPersistentLocalDataSource(context.getSharedPreferences("co-travel-test", Context.MODE_PRIVATE)),
            remoteSource = CoTravelDiscountRemoteDataSource(createCoTravelDiscountApiService(environment, consumer), handler),
            businessRemoteDataSource = CoTravelDiscountBusinessRemoteDataSource(createCoTravelDiscountBusinessApiService(environment, business), handler),
            scope = CoroutineScope(Dispatchers.Unconfined),
        )
    }

    @Test
    fun `a code a business account generates gives a consumer's card the discount once, until it is stopped`() = runBlocking {
        // Signed in with the default account; the business client below is signed in as
        // "business".
        val consumer = signedInClient(backend.url)
        val repository = repository(consumer = consumer, business = signedInClient(backend.url, "business"))
        // Generated by the business account for a card number; the validation on the next line
        // shows the code starts with 3 activations.
        val code = repository.generateCoTravelCodeAsBusinessUser("3528000000000122").getOrThrow()
        assertEquals(3, repository.validateCoTravelCode(code).getOrThrow().numberOfRemainingActivations)

        // A card that the consumer added to the account takes the discount.
        addStandInCard(consumer, backend.url, "3528010000000022")

        // first throws NoSuchElementException if the added card is not listed, which fails the
        // test.
        val card = repository.fetchEligibleCoTravelCodeCards().getOrThrow().first { it.number == "3528010000000022" }
        assertFalse(card.isDiscountActive)
        // Eligibility is checked before activation; getOrThrow fails the test if the card is
        // refused.
        repository.checkActivationEligibility(card.number).getOrThrow()
        // Activation returns the number of the card it was applied to.
        assertEquals(OVChipCardNumber(card.number), repository.activateCoTravelCode(OVChipCardNumber(card.number), code).getOrThrow())
        assertEquals("Example Company", repository.getDiscountProviderName(OVChipCardNumber(card.number)).getOrThrow())
        // One activation is used up, so 3 remaining becomes 2.
        assertEquals(2, repository.validateCoTravelCode(code).getOrThrow().numberOfRemainingActivations)
        // A second activation on the same card fails, and its exception says the discount is
        // already active.
        val again = repository.activateCoTravelCode(OVChipCardNumber(card.number), code).exceptionOrNull() as CoTravelCodeException
        assertTrue(again.isDiscountAlreadyActive)

        repository.deactivateCoTravelDiscount(card.number).getOrThrow()
        // After deactivation the card's state is refreshed before the active cards are read, and
        // that list is then empty.
        repository.refreshCoTravelDiscountState(card.number)
        assertEquals(emptyList<String>(), repository.getCurrentlyActiveCoTravelDiscountCards())
    }

    @Test
    fun `the server's refusals reach the traveller as its title and message`() = runBlocking {
        val consumer = signedInClient(backend.url)
        // The consumer client also serves as the business client, so business-only calls run
        // without the business account.
        val repository = repository(consumer = consumer, business = consumer)
        addStandInCard(consumer, backend.url, "3528010000000030")
        // The title and errorCode come from the server's refusal of an unknown code.
        val unknown = repository.validateCoTravelCode("NOSUCHCODE").exceptionOrNull() as CoTravelCodeException
        assertEquals("Unknown code" to "INVALID_CODE", unknown.title to unknown.errorCode)
        // No card that can take the discount: the traveller is offered an e-ticket instead.
        val noCard = repository.activateCoTravelCode(null, "CT4M8Q2X").exceptionOrNull() as CoTravelCodeException
        assertTrue(noCard.hasNoSubscriptions && noCard.showEticketOption)
        // A card travelling pay as you go gives no codes.
        val notGiving = repository.generateCoTravelCode("3528010000000030", false).exceptionOrNull() as CoTravelCodeException
        assertTrue(notGiving.hasIneligibleSubscription)
        // A business code needs the business account.
        assertEquals("INVALID_ACCOUNT", (repository.generateCoTravelCodeAsBusinessUser("3528010000000012").exceptionOrNull() as CoTravelCodeException).errorCode)
    }
}
