/*
 * Checks that WorkersInitializer.create enqueues each of three startup workers exactly once,
 * looking them up by a tag equal to the worker's class name. WorkManager is set up by hand: its
 * executor drops every task, so the workers are enqueued but never run. A single-thread task
 * executor handles WorkManager's own bookkeeping.
 */
package nl.ns.feature.startup.start.workers

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import nl.ns.component.widgets.configuration.ConfigureWidgetsWorker
import nl.ns.feature.versioncheck.startup.CheckSupportedVersionWorker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WorkersInitializerTest {

    @Test
    fun `the app start schedules the startup workers once each`() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // Must run before WorkersInitializer, which obtains the WorkManager instance set up here.
        WorkManager.initialize(
            context,
            Configuration.Builder()
                .setExecutor { }
                .setTaskExecutor(Executors.newSingleThreadExecutor())
                .build(),
        )

        WorkersInitializer().create(context)

        val workManager = WorkManager.getInstance(context)
        // get blocks until the tag query completes, and the check needs exactly one entry per tag.
        // An empty list or a duplicate enqueue fails with the class name as its message.
        listOf(ConfigureWidgetsWorker::class.java, CheckSupportedVersionWorker::class.java, SyncPushTargetWorker::class.java)
            .forEach { assertEquals(it.name, 1, workManager.getWorkInfosByTag(it.name).get().size) }
    }
}
