/*
 * Runs a background WorkManager job that fetches the push id and then synchronizes the push
 * target, using use cases injected from Koin. The job starts four seconds after it is enqueued. A
 * legacy push target can be read as a delegated property from the travel-planner preference store
 * under the push_target key.
 */
package nl.ns.feature.startup.start.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import com.google.gson.Gson
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KClass
import nl.ns.framework.pushmessaging.usecase.GetPushId
import nl.ns.framework.pushmessaging.usecase.StorePushTarget
import nl.ns.framework.pushmessaging.usecase.SyncPushTarget
import nl.ns.framework.storage.KeyValueStore
import nl.ns.framework.storage.StoredPreferences
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import timber.log.Timber

internal class SyncPushTargetWorker(context: Context, workerParameters: WorkerParameters) : CoroutineWorker(context, workerParameters), KoinComponent {

    private val pushIdUseCase: GetPushId by inject()
    private val storePushTargetUseCase: StorePushTarget by inject()
    private val syncPushTargetUseCase: SyncPushTarget by inject()
    /**
     * This named store backs the legacy push-target property, so changing the qualifier changes
     * which preferences are read.
     */
    private val preferencesStore: KeyValueStore by inject(named("TRAVELPLANNER_PREFS_STORAGE"))

    // Picks the stored-preference delegate matching the value type; other types are stored as JSON
    @Suppress("UNCHECKED_CAST")
    private var legacyPushTarget: LegacyPushTarget? by run<ReadWriteProperty<Any?, LegacyPushTarget?>> {
        val store = preferencesStore
        val gson = Gson()
        val type: KClass<*> = LegacyPushTarget::class
        // The type is fixed to LegacyPushTarget::class, so this resolves to the GsonObject branch:
        // the value is kept as JSON under PUSH_TARGET_KEY.
        when (type) {
            String::class -> StoredPreferences.StringProperty(store, PUSH_TARGET_KEY)
            Boolean::class -> StoredPreferences.BooleanProperty(store, PUSH_TARGET_KEY)
            Long::class -> StoredPreferences.LongProperty(store, PUSH_TARGET_KEY)
            Date::class -> StoredPreferences.DateProperty(store, PUSH_TARGET_KEY)
            else -> StoredPreferences.GsonObject(store, PUSH_TARGET_KEY, LegacyPushTarget::class.java, gson)
        } as ReadWriteProperty<Any?, LegacyPushTarget?>
    }

    /**
     * GetPushId runs before SyncPushTarget. An exception from either call propagates out of
     * doWork, so Result.success is returned only when both complete.
     */
    override suspend fun doWork(): Result {
        pushIdUseCase()
        legacyPushTarget
        Timber.d("No pushTarget migration possible. Synchronizing PushTarget.")
        syncPushTargetUseCase()
        return Result.success()
    }

    companion object {
        private const val PUSH_TARGET_KEY = "push_target"
        /**
         * The request has an initial delay but no constraints or backoff settings.
         */
        fun createRequest(): OneTimeWorkRequest =
            OneTimeWorkRequestBuilder<SyncPushTargetWorker>().setInitialDelay(
                SECONDS_DELAY,
                TimeUnit.SECONDS
            ).build()

        private const val SECONDS_DELAY: Long = 4
    }
}
