/*
 * Runs InitializeElriFenWorker directly against a local Backend server and checks that the client
 * ends up with a profile. Koin is started in a field initializer, so the Backend, an environment
 * pointing at its url and the client all exist before the test runs. The client is a single, so
 * the instance held here is the one Koin gives out. The Backend and Koin are stopped after each
 * test.
 */
package nl.ns.framework.analytics.elrifen

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import backend.Backend
import com.elrifen.ElriFenClient
import com.elrifen.ElriFenClientFactory
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import nl.ns.framework.buildconfig.DevelopmentOptionsFlag
import nl.ns.framework.network.environment.Environment
import nl.ns.framework.network.environment.GetEnvironment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InitializeElriFenWorkerTest {

    /**
     * Started on construction; its url feeds the Dynamic environment below.
     */
    private val backend = Backend().start()
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val client = startKoin {
        modules(module {
            single { DevelopmentOptionsFlag(false) }
            single<GetEnvironment> { object : GetEnvironment { override fun invoke() = Environment.Dynamic(backend.url) } }
            // The factory builds the client when it is first requested, which happens right after
            // startKoin.
            single<ElriFenClient> { ElriFenClientFactory().getInstance(context) }
        })
    }.koin.get<ElriFenClient>()

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    @Test
    fun `the start-up work creates the personalisation profile on the environment's server`() = runBlocking {
        val executor = Executors.newSingleThreadExecutor()
        // Built by hand so doWork can be called without WorkManager. There is no input data, no
        // tags, run attempt and generation are 0, and one executor serves both the background work
        // and the task executor. The factory makes no workers, and the progress and foreground
        // updaters complete at once.
        val parameters = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, executor, Dispatchers.Default,
            WorkManagerTaskExecutor(executor), object : WorkerFactory() { override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters) = null },
            { _, _, _ -> SettableFuture.create<Void>().apply { set(null) } },
            { _, _, _ -> SettableFuture.create<Void>().apply { set(null) } },
        )
        // The Result is compared by value with success().
        assertEquals(ListenableWorker.Result.success(), InitializeElriFenWorker(context, parameters).doWork())
        // A non-null profile id after a successful run shows that the worker's call reached the
        // server.
        assertNotNull(client.getProfile().id)
    }
}
