/*
 * Background work that refreshes user profiles at most once per calendar day, as judged by the
 * injected clock. doWork runs on the IO dispatcher and compares the stored last-refresh date with
 * today. When a refresh is due, it refreshes and then stores today's ISO date. createRequest
 * builds a one-time request that waits for a connected network.
 */
package nl.ns.feature.startup.start.workers

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.ns.framework.account.usecase.RefreshUserProfiles
import nl.ns.framework.storage.KeyValueStore
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import timber.log.Timber
import java.time.Clock
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class RefreshUserProfileWorker(
    context: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters), KoinComponent {

    private val refreshUserProfiles: RefreshUserProfiles by inject()
    private val keyValueStore: KeyValueStore by inject(named("MIJN_NS_PREFS_STORAGE"))
    private val clock: Clock by inject(named("SYSTEM_DEFAULT_ZONE_CLOCK_QUALIFIER"))

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        if (isRefreshDue()) {
            refreshUserProfiles()
            // The date is recorded only after refreshUserProfiles returns, so if it throws, no
            // date is stored and the next run finds the refresh due again.
            recordRefresh()
        }
        Result.success()
    }

    // Due when no refresh has been recorded yet, or the last one was before today.
    private fun isRefreshDue(): Boolean = try {
        val stored = keyValueStore.getString(PREF_LAST_REFRESH_KEY)
        // Example: a stored date from yesterday is before today, so the refresh is due. Today's
        // date is not before today, so the run is skipped.
        if (stored == null) true
        else LocalDate.parse(stored, isoDateFormatter) < LocalDate.now(clock)
    } catch (t: Throwable) {
        // A stored value that fails to parse, or any store error, makes the refresh due rather
        // than blocking it.
        Timber.w(t)
        true
    }

    private fun recordRefresh() {
        try {
            val today = LocalDate.now(clock).format(isoDateFormatter)
            keyValueStore.setString(PREF_LAST_REFRESH_KEY, today)
        } catch (t: Throwable) {
            Timber.w(t)
        }
    }

    companion object {
        private const val PREF_LAST_REFRESH_KEY = "last_refresh_profile_worker"
        private val isoDateFormatter: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE

        fun createRequest(): OneTimeWorkRequest {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            return OneTimeWorkRequestBuilder<RefreshUserProfileWorker>()
                .setConstraints(constraints)
                .build()
        }
    }
}
