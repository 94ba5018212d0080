/*
 * Resolves GetTrainPositions from the virtual train and web socket modules, with an environment
 * pointing at the locally started Backend, and takes the first emission of its positions flow. The
 * test module supplies the environment, the qualified HTTP client and Gson. Koin and the backend
 * are both stopped after each test.
 */
package nl.ns.lib.virtualtrain

import android.app.Application
import backend.Backend
import com.google.gson.Gson
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import nl.ns.framework.network.environment.Environment
import nl.ns.framework.network.environment.GetEnvironment
import nl.ns.framework.network.websocket.webSocketModule
import nl.ns.lib.virtualtrain.di.virtualTrainLibModule
import nl.ns.lib.virtualtrain.model.vehicle.VehicleType
import nl.ns.lib.virtualtrain.usecase.GetTrainPositions
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrainPositionsTest {

    private val backend = Backend().start()
    /**
     * Built once from the backend url and returned by the GetEnvironment below on every call.
     */
    private val environment = Environment.Dynamic(backend.url)

    private val getTrainPositions = startKoin {
        modules(
            virtualTrainLibModule,
            webSocketModule,
            module {
                // GetEnvironment is supplied as an object that always returns the local backend's
                // environment.
                single<GetEnvironment> {
                    object : GetEnvironment {
                        override fun invoke() = environment
                    }
                }
                single(named("okhttp-client-ns")) { OkHttpClient() }
                single { Gson() }
            },
        )
    }.koin.get<GetTrainPositions>()

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    @Test
    fun `the train radar receives the positions of the trains on the track from the positions stream`() = runBlocking {
        // withTimeout caps the wait at 20 seconds, so a stream that never emits fails the test
        // instead of hanging. `first()` ends collection after one emission, and getOrThrow
        // rethrows a failed result.
        val vehicles = withTimeout(20_000) { getTrainPositions(emptyList()).first() }.getOrThrow()
        assertTrue(vehicles.isNotEmpty())
        vehicles.forEach {
            assertEquals(VehicleType.INTERCITY, it.type)
            // The box is latitude 51.9 to 52.4 and longitude 4.4 to 5.2; the message shows the
            // offending coordinate when the check fails.
            assertTrue("${it.lat},${it.lng} lies between the stations", it.lat in 51.9f..52.4f && it.lng in 4.4f..5.2f)
        }
    }
}
