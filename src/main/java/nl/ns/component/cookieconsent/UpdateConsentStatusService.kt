/*
 * A started service that keeps a broadcast receiver registered for its lifetime. It registers in
 * onCreate for the consent group actions and launches one sync on an IO coroutine scope per
 * broadcast. In onDestroy it unregisters and then cancels the scope.
 */
package nl.ns.component.cookieconsent

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.IBinder
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import nl.ns.framework.cookieconsent.SyncCookieConsent
import org.koin.android.ext.android.inject
import timber.log.Timber

/**
 * Listens for the consent changes the SDK broadcasts, one per consent group, and stores the SDK's
 * consent again on each.
 */
class UpdateConsentStatusService : Service() {

    private val syncCookieConsent: SyncCookieConsent by inject()

    /**
     * SupervisorJob keeps one failed sync from cancelling the scope and later syncs; the IO
     * dispatcher keeps the work off the main thread, where onReceive runs.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            scope.launch {
                // Exceptions are logged and swallowed, so a failed sync does not crash the
                // process; the next broadcast tries again.
                try {
                    syncCookieConsent()
                } catch (e: Exception) {
                    Timber.e(e, "Syncing cookie consent failed")
                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Each CONSENT_GROUPS entry is added as an intent action, so a broadcast with any of those
        // actions triggers a sync.
        val filter = IntentFilter().apply { CONSENT_GROUPS.forEach(::addAction) }
        // RECEIVER_NOT_EXPORTED means only broadcasts sent by this app itself reach the receiver.
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    // Started again by the worker before every SDK start; the receiver is registered only once.
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_STICKY

    /**
     * Binding is not supported; the service is only started.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        // Unregistered first, so no broadcast can launch into a scope that is being cancelled.
        unregisterReceiver(receiver)
        scope.cancel()
        super.onDestroy()
    }

    private companion object {
        val CONSENT_GROUPS = listOf("1", "2", "3")
    }
}
