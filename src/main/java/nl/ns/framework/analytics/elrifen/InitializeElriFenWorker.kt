/*
 * A WorkManager worker that prepares the ElriFen client and then makes sure a profile exists.
 * doWork picks the profile host from the current environment and builds the configuration. It
 * waits on the callback-based initialize call, then on the profile update or create call, with
 * each one turned into a suspending call. The worker succeeds only when both callbacks report
 * success. createRequest gives callers the one-time request to enqueue, and that request waits for
 * a connected network.
 */
package nl.ns.framework.analytics.elrifen

import android.app.Application
import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import com.elrifen.ElriFenClient
import com.elrifen.Callback
import com.elrifen.impl.configuration.ElriFenConfiguration
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import nl.ns.framework.buildconfig.DevelopmentOptionsFlag
import nl.ns.framework.network.environment.Environment
import nl.ns.framework.network.environment.GetEnvironment
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Runs once per request and needs the ElriFen client and development options flag from Koin, so
 * Koin must be started before WorkManager runs this worker.
 */
internal class InitializeElriFenWorker(
    private val context: Context,
    workerParameters: WorkerParameters,
) : CoroutineWorker(context, workerParameters),
    KoinComponent {
    private val developmentOptionsFlag: DevelopmentOptionsFlag by inject()
    private val getEnvironment: GetEnvironment by inject()
    /**
     * Without this rename, the property's JVM getter would be named getElriFenClient and clash
     * with the private function of that name below.
     */
    @get:JvmName("injectedElriFenClient")
    private val elriFenClient: ElriFenClient by inject()

    private fun isDebugEnabled(): Boolean = developmentOptionsFlag.enabled

    override suspend fun doWork(): Result {
        // A dynamic environment, such as a server on this machine, serves the profiles too.
        val hostName = when (val environment = getEnvironment()) {
            is Environment.Dynamic -> environment.apiBaseUrl("/elrifen/")
            else -> "https://profiles.example"
        }
        // Debug mode follows the development options flag. The configuration is built against the
        // application context.
        val configuration = ElriFenConfiguration.Builder()
            .setHostName(hostName)
            .setDebugMode(isDebugEnabled())
            .build(context.applicationContext as Application)

        // Profile work runs only after initialization reports success. An onError result fails the
        // work without touching the profile.
        val isInitialized = initializeElriFen(getElriFenClient(), configuration)
        return if (isInitialized) {
            fetchOrCreateProfile(getElriFenClient())
        } else {
            Result.failure()
        }
    }

    /**
     * Suspends until the client calls back: onSuccess resumes with true and onError with false, so
     * an initialization error never surfaces as an exception.
     */
    private suspend fun initializeElriFen(client: ElriFenClient, configuration: ElriFenConfiguration) =
        suspendCancellableCoroutine { continuation ->
            client.initialize(
                configuration,
                object : Callback {
                    override fun onSuccess() {
                        continuation.resumeSafely(true)
                    }

                    override fun onError(error: com.elrifen.Error) {
                        continuation.resumeSafely(false)
                    }
                }
            )
        }

    private suspend fun fetchOrCreateProfile(client: ElriFenClient): Result =
        suspendCancellableCoroutine { continuation ->
            val callback = object : Callback {
                override fun onSuccess() {
                    continuation.resumeSafely(Result.success())
                }

                override fun onError(error: com.elrifen.Error) {
                    continuation.resumeSafely(Result.failure())
                }
            }

            // getProfile throws when no profile exists yet, in which case one is created
            try {
                client.getProfile()
                // Only a NullPointerException reroutes to createProfile. Any other exception from
                // getProfile propagates out of doWork.
                client.updateProfile(callback)
            } catch (exception: NullPointerException) {
                client.createProfile(callback)
            }
        }

    /**
     * Resumes only while the continuation is active, so a callback after cancellation or a
     * repeated callback is dropped instead of throwing IllegalStateException.
     */
    private fun <T> CancellableContinuation<T>.resumeSafely(value: T) {
        if (isActive) {
            resumeWith(kotlin.Result.success(value))
        }
    }

    private fun getElriFenClient(): ElriFenClient {
        return elriFenClient
    }

    companion object {
        fun createRequest(): OneTimeWorkRequest {
            // The network constraint keeps WorkManager from starting this worker until a connected
            // network is available.
            val workRequest = OneTimeWorkRequest.Builder(InitializeElriFenWorker::class.java)
                .setConstraints(
                    Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build(),
                )
            return workRequest.build()
        }
    }
}
