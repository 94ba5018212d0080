/*
 * Tests the class status use case as its Koin module wires it, with a JDK HttpServer on a free
 * local port in place of the customer API. An interceptor on each injected OkHttp client adds an
 * X-Account header naming that client. The server records this header together with the card
 * headers of every request. The selected card comes from the mutable card field, which each test
 * sets before calling. Koin starts while the instance is built and stops after each test, together
 * with the server.
 */
package nl.ns.lib.classchange

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.Collections
import kotlinx.coroutines.runBlocking
import nl.ns.framework.network.environment.Environment
import nl.ns.lib.classchange.data.di.classChangeLibModule
import nl.ns.lib.classchange.domain.model.CardType
import nl.ns.lib.classchange.domain.model.ClassChangeScreen
import nl.ns.lib.classchange.domain.model.CurrentCard
import nl.ns.lib.classchange.domain.usecase.GetClassStatus
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.lib.mijnns.legacy.usecase.GetSelectedOvCard
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module

class GetClassStatusTest {

    /**
     * Synchronized because the server handles exchanges on its own threads while the test thread
     * reads the list.
     */
    private val requests: MutableList<String> = Collections.synchronizedList(ArrayList())
    /**
     * Port 0 lets the system choose a free port, and the Environment below reads the chosen one
     * from server.address.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/customer-api/api/v1/class/status") { exchange ->
            with(exchange.requestHeaders) { requests += "${getFirst("X-Account")} ${getFirst("X-NS-Cardnumber")} ${getFirst("X-NS-Cardtype")}" }
            val body = """{"screen": {"template": "ClassChangeWidgetPending", "title": "Class change", "information": "Being changed",
                "status": "Pending", "footer": {"type": "OVPAS_CONSUMER", "identifier": "1234"}}}""".toByteArray()
            // Sending the exact body length gives the client a fixed-length response.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    private var card: MyOvChipcard? = null

    /**
     * Each client sets X-Account, so a recorded request shows whether the consumer or the business
     * client sent it.
     */
    private fun client(account: String) = OkHttpClient.Builder()
        .addInterceptor { it.proceed(it.request().newBuilder().header("X-Account", account).build()) }
        .build()

    /**
     * startKoin runs during construction, so stopKoin in tearDown has to run before the next test
     * instance starts Koin again.
     */
    private val getClassStatus: GetClassStatus = startKoin {
        modules(
            classChangeLibModule,
            module {
                single<Environment> { Environment.Dynamic("http://127.0.0.1:${server.address.port}") }
                single(named("okhttp-client-with-consumer-auth")) { client("consumer") }
                single(named("okhttp-client-with-business-auth")) { client("business") }
                single<GetSelectedOvCard> {
                    object : GetSelectedOvCard {
                        /**
                         * Reads the field at call time, so a test can change the card between
                         * calls.
                         */
                        override fun invoke() = card
                    }
                }
            },
        )
    }.koin.get()

    /**
     * Cards differ only in type and mToken; the card number is always the same.
     */
    private fun card(type: MyOvChipcard.OvChipcardType, mToken: String? = null) = MyOvChipcard(
        type = type, cardNumber = "3528000011112222", autoImported = false, customName = null, isFavorite = false, mToken = mToken,
    )

    @After
    fun tearDown() {
        stopKoin()
        server.stop(0)
    }

    @Test
    fun `an OV-pas asks its class status by its mToken with the consumer's account`() = runBlocking {
        card = card(MyOvChipcard.OvChipcardType.OV_PAS_CONSUMER, mToken = "1234")

        val screen = getClassStatus().getOrThrow().screen

        assertEquals(
            ClassChangeScreen.PendingChangeScreen("Class change", "Being changed", "Pending", CurrentCard(CardType.OV_PAS_CONSUMER, "1234")),
            screen,
        )
        // The OV-pas is identified by its mToken with type MTOKEN, and the request goes through
        // the consumer client.
        assertEquals(listOf("consumer 1234 MTOKEN"), requests)
    }

    @Test
    fun `a business chipcard goes by its number with the business account, and unusable cards never reach the server`() = runBlocking {
        card = card(MyOvChipcard.OvChipcardType.BUSINESS)
        assertTrue(getClassStatus().isSuccess)
        // A business chipcard sends its card number with type OVCP through the business client.
        assertEquals(listOf("business 3528000011112222 OVCP"), requests)

        // No card, a business OV-pas and an OVPAY card each fail without a request, which the
        // unchanged count of 1 then proves.
        for (unusable in listOf(null, card(MyOvChipcard.OvChipcardType.OV_PAS_BUSINESS), card(MyOvChipcard.OvChipcardType.OVPAY))) {
            card = unusable
            assertTrue(getClassStatus().isFailure)
        }
        assertEquals(1, requests.size)
    }
}
