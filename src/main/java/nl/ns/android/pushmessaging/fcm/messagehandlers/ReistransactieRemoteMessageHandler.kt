/*
 * Handles travel-transaction push messages. When a title and body are both non-empty, it shows a
 * notification on the trips channel. Otherwise it treats the push as silent and reads a type value
 * that starts or stops ForgotCheckoutService. Values in the data map take precedence over the
 * notification's own title and body.
 */
package nl.ns.android.pushmessaging.fcm.messagehandlers

import android.content.Context
import android.content.Intent
import android.util.Log

import androidx.core.content.ContextCompat

import nl.ns.android.pushmessaging.fcm.RemoteMessageExtrator
import nl.ns.android.util.forgotcheckout.ForgotCheckoutService

class ReistransactieRemoteMessageHandler(context: Context, remoteMessageExtrator: RemoteMessageExtrator) : BaseRemoteMessageHandler(context, remoteMessageExtrator) {

    enum class TransactionType {
        CHECKIN,
        CHECKIN_CANCELLED,
        CHECKOUT
    }

    private fun startCheckinService() {
        // The service is started as a foreground service, which newer Android versions require for
        // starts from the background.
        ContextCompat.startForegroundService(context, createServiceIntent(context))
    }

    private fun stopCheckoutService() {
        context.stopService(createServiceIntent(context))
    }

    private fun handleSilentMessage() {
        Log.i(TAG, "Silent message received")
        val data = remoteMessageExtrator.data
        // A push with no data or no type entry is logged and dropped without touching the service.
        if (data == null || !data.containsKey(TYPE_KEY)) {
            Log.e(TAG, "transactionType is unknown. Ignoring this push message")
            return
        }

        val typeStr = data[TYPE_KEY]
        if (typeStr != null) {
            val type: TransactionType
            try {
                // valueOf needs an exact, case-sensitive name, so a value such as checkin is
                // logged and ignored.
                type = TransactionType.valueOf(typeStr)
            } catch (e: IllegalArgumentException) {
                Log.e(TAG, "Cannot parse '$typeStr' as a valid transactionType", e)
                return
            }

            when (type) {
                // A checkout and a cancelled check-in both end the same service that a check-in
                // started.
                TransactionType.CHECKOUT, TransactionType.CHECKIN_CANCELLED -> stopCheckoutService()
                TransactionType.CHECKIN -> startCheckinService()
            }
        }
    }

    public override fun handleRemoteMessage() {
        // A data entry wins even when empty: a data title of "" hides the notification title,
        // fails the length check, and sends the message down the silent path.
        var title = remoteMessageExtrator.data["title"] ?: remoteMessageExtrator.title
        var body = remoteMessageExtrator.data["body"] ?: remoteMessageExtrator.body

        if (title != null && title.length > 0 && body != null && body.length > 0) {
            val notificationBuilder = newNotificationBuilder(CHANNEL)
            showNotification(notificationBuilder, title, body)
        } else {
            handleSilentMessage()
        }
    }

    companion object {

        private val TAG = ReistransactieRemoteMessageHandler::class.java.simpleName

        private val TYPE_KEY = "type"

        private const val CHANNEL = "trips"

        /**
         * Start and stop use the same target class, so stopService reaches the service that
         * startForegroundService started.
         */
        private fun createServiceIntent(context: Context): Intent {
            return Intent(context, ForgotCheckoutService::class.java)
        }
    }
}
