/*
 * Runs in the background shortly after it is scheduled, and moves a push target saved by the old
 * push code into the push library's store when the library has no push id yet. In every other case
 * it asks the library to synchronize its push target. On migration it copies the push id and
 * target id and records an analytics event. It returns success on every path that completes
 * without throwing.
 */
package nl.ns.android.activity.start.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import nl.ns.android.commonandroid.preferences.StoredPreferences
import nl.ns.android.service.backendapis.push.domain.PushTarget
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.lib.pushmessaging.domain.usecase.GetPushId
import nl.ns.lib.pushmessaging.domain.usecase.StorePushTarget
import nl.ns.lib.pushmessaging.domain.usecase.SyncPushTarget
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class SyncPushTargetWorker(
    context: Context,
    workerParameters: WorkerParameters,
) : CoroutineWorker(context, workerParameters), KoinComponent {

    private val analyticsTracker: AnalyticsTracker by inject()
    private val getPushId: GetPushId by inject()
    private val storePushTarget: StorePushTarget by inject()
    private val syncPushTarget: SyncPushTarget by inject()

    // Push target as stored by the old push implementation
    var legacyPushTarget: PushTarget? by StoredPreferences.GsonObject(PushTarget::class.java, "push_target", Gson())

    override suspend fun doWork(): Result {
        val pushId = getPushId()
        // The delegated property is read once into a local so the null check below can smart-cast
        // it; a delegated var can't be smart-cast.
        val legacyPushTarget = legacyPushTarget

        // A library push id that already exists wins: the legacy value is then ignored and sync
        // runs instead of migration.
        if (pushId == null && legacyPushTarget != null) {
            // This is written fully qualified because the imported legacy PushTarget has the same
            // simple name.
            val pushTarget = nl.ns.lib.pushmessaging.domain.PushTarget(
                legacyPushTarget.pushId,
                legacyPushTarget.targetId
            )
            storePushTarget(pushTarget)
            analyticsTracker.trackEvent(
                "migration", mapOf("content_type" to "pushmessaging_pushtarget")
            )
            Timber.d("Migrated pushTarget.")
        } else {
            Timber.d("No pushTarget migration possible. Synchronizing PushTarget.")
            syncPushTarget()
        }

        return Result.success()
    }

    companion object {
        /**
         * This is a one-time request that runs no sooner than 4 seconds after it is enqueued.
         */
        fun createRequest(): OneTimeWorkRequest {
            return OneTimeWorkRequest
                .Builder(SyncPushTargetWorker::class.java)
                .setInitialDelay(4, TimeUnit.SECONDS)
                .build()
        }
    }
}
