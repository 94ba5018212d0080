/*
 * Runs PushServiceInteractor against a Backend started for each test and reached through
 * Environment.Dynamic, using signed-in OkHttp clients for the authenticated services. The first
 * test takes a card from the consumer profile, registers it, sets its three notification switches
 * through update and reads them back through status. The second test expects an update for an
 * unknown registration to surface the server's 404. Card saving is replaced by a list, so the test
 * sees exactly what register stores.
 */
package nl.ns.lib.mijnns.data.pushmessages

import android.app.Application
import backend.Backend
import io.mockk.mockk
import kotlinx.coroutines.runBlocking
import nl.ns.android.service.backendapis.CustomerApiConfig
import nl.ns.framework.account.ProfileRepositoryImpl
import nl.ns.framework.account.mapper.CustomerInfoResponseMapper
import nl.ns.framework.account.mapper.ProfileResponseMapper
import nl.ns.framework.account.model.feature.ConsumerCard
import nl.ns.framework.authentication.addStandInCard
import nl.ns.framework.authentication.signedInClient
import nl.ns.framework.localization.Language
import nl.ns.framework.network.environment.Environment
import nl.ns.framework.pushmessaging.usecase.GetPushId
import nl.ns.lib.mijnns.cico.RegistrationPushService
import nl.ns.lib.mijnns.data.rps.ReistransactiesPushServiceApiConfig
import nl.ns.lib.mijnns.data.sync.GenericCardMapper
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.lib.mijnns.legacy.usecase.UpdateMyOvChipCard
import okhttp3.OkHttpClient
import retrofit2.HttpException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The notification switches of a card from the consumer's profile, as the card notifications widget saves and reads them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushServiceInteractorTest {

    /**
     * Each test gets a new instance, so it gets its own backend, which stop shuts down afterwards.
     */
    private val backend = Backend().start()
    private val environment = Environment.Dynamic(backend.url)

    @After
    fun stop() = backend.stop()

    @Test
    fun `a profile card registers with its expiry, and its switches are saved and read back`() = runBlocking {
        val client = signedInClient(backend.url)
        val number = "3528010000000055"
        // After this call, the consumer profile is expected to list a card with this engraved id.
        addStandInCard(client, backend.url, number)
        val profiles = ProfileRepositoryImpl(
            CustomerApiConfig.createConsumerProfile(environment, client), CustomerApiConfig.createBusinessProfile(environment, client),
            ProfileResponseMapper(CustomerInfoResponseMapper()), mockk(relaxed = true), mockk(relaxed = true),
        )
        // getOrThrow rethrows a failed result; single fails unless exactly one ConsumerOVChipCard
        // has this engraved id.
        val fromProfile = profiles.getConsumerCards().getOrThrow().single { it is ConsumerCard.ConsumerOVChipCard && it.engravedId == number }
        // The card starts with an empty card number. applyTo, taken from GenericCardMapper's
        // scope, is then run on the profile card with this card as its argument.
        val card = MyOvChipcard(type = MyOvChipcard.OvChipcardType.CONSUMER, cardNumber = "", autoImported = false, customName = null,
            isFavorite = true).also { it.skipKoinForUnitTest = true; with(GenericCardMapper) { fromProfile.applyTo(it) } }
        val stored = mutableListOf<MyOvChipcard>()
        // Only the first service uses a plain client. The business service gets its own client,
        // signed in as business. The unnamed mockk is strict, so any call on it would throw.
        val interactor = PushServiceInteractor(
            ReistransactiesPushServiceApiConfig.createService(environment, OkHttpClient()),
            ReistransactiesPushServiceApiConfig.createConsumerAuthService(environment, client),
            ReistransactiesPushServiceApiConfig.createBusinessAuthService(environment, signedInClient(backend.url, "business")),
            object : GetPushId { override suspend fun invoke() = "push-id-1" }, mockk(), { Language.EN },
            object : UpdateMyOvChipCard { override fun invoke(card: MyOvChipcard) { stored += card } },
        )

        val uuid = interactor.register(card).uuid
        // This fails unless register saved exactly one card; the saved copy is used from here on.
        val registered = stored.single()
        interactor.update(registered, checkInEnabled = true, checkOutEnabled = false, forgottenCheckOutEnabled = true)
        // The status must equal the uuid from register together with the three switch values
        // passed to update, in the same order.
        assertEquals(RegistrationPushService(uuid, true, false, true), interactor.status(registered))
    }

    @Test
    fun `an update the server refuses fails instead of passing for saved`() = runBlocking {
        val card = MyOvChipcard(type = MyOvChipcard.OvChipcardType.CONSUMER, cardNumber = "3528010000000055", autoImported = false,
            customName = null, isFavorite = true).also { it.skipKoinForUnitTest = true; it.uuid = "no-such-registration" }
        val interactor = PushServiceInteractor(
            ReistransactiesPushServiceApiConfig.createService(environment, OkHttpClient()), mockk(), mockk(),
            object : GetPushId { override suspend fun invoke() = "push-id-1" }, mockk(), { Language.EN }, mockk(),
        )

        val error = runCatching { interactor.update(card, checkInEnabled = true, checkOutEnabled = true, forgottenCheckOutEnabled = true) }
        // as? gives null for success or for any other exception, and null fails the comparison
        // with 404.
        assertEquals(404, (error.exceptionOrNull() as? HttpException)?.code())
    }
}
