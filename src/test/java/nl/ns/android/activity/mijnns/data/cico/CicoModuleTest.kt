/*
 * Builds the check-in status provider from cicoModule inside a local koinApplication. The
 * environment and HTTP clients point at a Backend that each test instance starts and that is
 * stopped after each test. The first test resolves CardStatusProvider through Koin and reads a
 * business card's status. The second builds the consumer API directly and checks how a refused
 * request maps to an error type.
 */
package nl.ns.android.activity.mijnns.data.cico

import android.app.Application
import backend.Backend
import kotlinx.coroutines.runBlocking
import nl.ns.android.service.backendapis.CustomerApiConfig
import nl.ns.component.common.util.formatting.CurrencyFormatter
import nl.ns.component.widgets.mijnns.legacy.checkedin.CardStatusProvider
import nl.ns.feature.mijnns.legacy.customerapi.AddCardToMyNsRequest
import nl.ns.framework.authentication.signedInClient
import nl.ns.framework.network.environment.Environment
import nl.ns.lib.mijnns.cico.CicoStatus
import nl.ns.lib.mijnns.data.customerapi.exception.CustomerApiException
import nl.ns.lib.mijnns.data.customerapi.exception.ErrorType
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.qualifier.named
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A card's check-in status and a refused card, read from the customer API of the backend stand-in as the app's modules build it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CicoModuleTest {

    /**
     * Started in the field initializer, so every test gets its own server, which stop shuts down
     * afterwards.
     */
    private val backend = Backend().start()
    private val environment = Environment.Dynamic(backend.url)

    @After
    fun stop() = backend.stop()

    @Test
    fun `a business card's check-in status comes from the business customer API`() = runBlocking {
        // koinApplication does not register a global context, so no stopKoin is needed between
        // tests.
        val koin = koinApplication {
            modules(
                cicoModule,
                module {
                    factory<Environment> { environment }
                    // The business-signed client is registered under its qualifier; the consumer
                    // API below is built with the default signed client.
                    single(named("okhttp-client-with-business-auth")) { signedInClient(backend.url, "business") }
                    single { CustomerApiConfig.createConsumerApi(environment, signedInClient(backend.url)) }
                    // factory creates a new formatter on each request.
                    factory { CurrencyFormatter() }
                },
            )
        }.koin
        val card = MyOvChipcard(type = MyOvChipcard.OvChipcardType.BUSINESS, cardNumber = "3528000000000122", autoImported = false,
            customName = null, isFavorite = true, encryptedChipId = "chip-1")

        val status = koin.get<CardStatusProvider>().getCardStatus(card)

        // status is nullable; a null status makes this equality check fail instead of throwing.
        assertEquals(CicoStatus.CHECKOUT, status?.status)
        // The server's answer must carry an action time, which the mapping keeps.
        assertNotNull(status?.actionDateTime)
    }

    @Test
    fun `the consumer customer API answers an expired card with the server's error type`() {
        val api = CustomerApiConfig.createConsumerApi(environment, signedInClient(backend.url))

        val error = api.addCardToMyNS(AddCardToMyNsRequest("3528012345678900", "2020-01-01", true)).blockingGet()

        // Any result other than a CustomerApiException fails the test with a ClassCastException.
        assertEquals(ErrorType.INVALID_INPUT, (error as CustomerApiException).errorType)
    }
}
