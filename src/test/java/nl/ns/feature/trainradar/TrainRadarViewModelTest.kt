/*
 * Runs TrainRadarViewModel against a local JDK HttpServer through the real Koin modules, so a
 * search goes through a real HTTP client and real response parsing. For the ritnummer path, the
 * server answers a path ending in /2317 with 200 and a body of 3547, and anything else with 404.
 * The search helper returns both the next ui state and the first error message, if any. Stopping
 * the server beforehand simulates a missing connection.
 */
package nl.ns.feature.trainradar

import android.app.Application
import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import io.mockk.mockk
import java.net.InetSocketAddress
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import nl.ns.feature.trainradar.di.trainRadarModule
import nl.ns.feature.trainradar.ui.TrainRadarUiState
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.network.environment.Environment
import nl.ns.framework.network.environment.GetEnvironment
import nl.ns.framework.network.websocket.webSocketModule
import nl.ns.lib.trackcoordinates.data.di.trackCoordinatesLibModule
import nl.ns.lib.virtualtrain.di.virtualTrainLibModule
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrainRadarViewModelTest {

    /**
     * Port 0 binds a free port, so parallel runs do not clash. The server starts before the view
     * model is built.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/virtual-train-api/api/v1/ritnummer/") { exchange ->
            val known = exchange.requestURI.path.endsWith("/2317")
            val body = (if (known) "3547" else "{}").toByteArray()
            // The declared length must equal the body size, or the client may fail to read the
            // response.
            exchange.sendResponseHeaders(if (known) 200 else 404, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }
    /**
     * Points every module that resolves Environment at the server's bound port.
     */
    private val environment = Environment.Dynamic("http://127.0.0.1:${server.address.port}")

    init {
        // Property initializers and init blocks run in declaration order, so Main is set before
        // the view model below is created.
        Dispatchers.setMain(UnconfinedTestDispatcher())
    }

    /**
     * Starts Koin once per test instance and resolves the view model straight away.
     */
    private val viewModel = startKoin {
        modules(
            trainRadarModule,
            virtualTrainLibModule,
            trackCoordinatesLibModule,
            webSocketModule,
            module {
                single<Environment> { environment }
                single<GetEnvironment> {
                    object : GetEnvironment {
                        override fun invoke() = environment
                    }
                }
                // Provided under the qualifier the modules request.
                single(named("okhttp-client-ns")) { OkHttpClient() }
                single { Gson() }
                single<AnalyticsTracker> { mockk(relaxed = true) }
            },
        )
    }.koin.get<TrainRadarViewModel>()

    @After
    fun tearDown() {
        stopKoin()
        // stop(0) closes the server without waiting for open exchanges.
        server.stop(0)
        Dispatchers.resetMain()
    }

    private fun search(query: String): Pair<TrainRadarUiState, Int?> = runBlocking {
        // UNDISPATCHED subscribes to errorMessage before the search starts, so a fast error is not
        // missed. runCatching turns the 20-second timeout into null.
        val error = async(start = CoroutineStart.UNDISPATCHED) { runCatching { withTimeout(20_000) { viewModel.errorMessage.first() } }.getOrNull() }
        // Remembered so the wait below ends only when the state changes from its current value.
        val before = viewModel.uiState.value
        viewModel.searchVehicleId(query)
        val state = withTimeout(20_000) { viewModel.uiState.first { it != before } }
        // A successful search is expected to emit no error, so the waiting collector is cancelled
        // rather than left to time out.
        if (state is TrainRadarUiState.SearchSuccess) error.cancel()
        // For other states, the first error message is returned, or null if none came within the
        // timeout.
        state to (if (error.isCancelled) null else error.await())
    }

    @Test
    fun `a train's material number finds its trip, an unknown one says not found`() {
        // 9999 gets a 404, which is expected to give the not-found state and message.
        assertEquals(TrainRadarUiState.NoSearchResultsError to R.string.treinradar_notFound, search("9999"))
        // 2317 gets 200 with 3547, which becomes SearchSuccess with no error.
        assertEquals(TrainRadarUiState.SearchSuccess(3547) to null, search("2317"))
    }

    @Test
    fun `a search without a connection says the radar is not available`() {
        // With the server down the connection fails, which gives the same error state but the
        // not-available message.
        server.stop(0)
        assertEquals(TrainRadarUiState.NoSearchResultsError to R.string.treinradar_notAvailable, search("2317"))
    }
}
