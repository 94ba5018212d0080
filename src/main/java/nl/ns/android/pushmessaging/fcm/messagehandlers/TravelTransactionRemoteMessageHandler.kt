/*
 * Handles REISTRANSACTIE_PUSH messages in one of two ways. When a title and body are found, in the
 * data map or in the message's own fields, handleRemoteMessage returns a notification keyed
 * "trips" with an optional survey intent. Otherwise the message is treated as silent: its "type"
 * value is parsed as a TransactionType, which starts or stops the service whose intent
 * forgotCheckoutServiceIntentProvider builds, and no notification is returned.
 */
package nl.ns.android.pushmessaging.fcm.messagehandlers

import android.content.Context
import androidx.core.content.ContextCompat
import nl.ns.component.permissions.PermissionHelper
import nl.ns.component.widgets.mijnns.compose.cardnotifications.usecases.ForgotCheckoutServiceIntentProvider
import nl.ns.feature.feedback.pushmessaging.toSurveyPendingIntentOrNull
import nl.ns.framework.pushmessaging.RemoteMessageExtractor
import nl.ns.framework.pushmessaging.RemoteMessageHandler
import nl.ns.framework.pushmessaging.model.NotificationType
import nl.ns.framework.pushmessaging.model.PushNotification
import org.koin.core.component.KoinComponent
import timber.log.Timber

class TravelTransactionRemoteMessageHandler(
    private val context: Context,
    private val forgotCheckoutServiceIntentProvider: ForgotCheckoutServiceIntentProvider
) : RemoteMessageHandler(NotificationType.REISTRANSACTIE_PUSH), KoinComponent {

    /**
     * transactionType will be set to one of the values below
     * - [TravelTransactionRemoteMessageHandler.TransactionType.CHECKIN]: User has performed a check-in
     * - [TravelTransactionRemoteMessageHandler.TransactionType.CHECKIN_CANCELLED]: A previous check-in has been cancelled
     * - [TravelTransactionRemoteMessageHandler.TransactionType.CHECKOUT]: A trip has completed
     */
    enum class TransactionType {
        CHECKIN,
        CHECKIN_CANCELLED,
        CHECKOUT
    }

    /**
     * The service starts only if background location permission is held. Any exception thrown
     * while starting it is logged as a warning and is not passed back to the message handler.
     */
    private fun startCheckoutService() {
        if (PermissionHelper.hasBackgroundLocationPermission(context)) {
            try {
                ContextCompat.startForegroundService(context, forgotCheckoutServiceIntentProvider(context))
            } catch (e: Exception) {
                Timber.w(e)
            }
        }
    }

    /**
     * Stops the service using a freshly built intent from the same provider. If the service is not
     * running, the call has no effect.
     */
    private fun stopCheckoutService() {
        context.stopService(forgotCheckoutServiceIntentProvider(context))
    }

    private fun handleSilentMessage(remoteMessageExtractor: RemoteMessageExtractor) {
        Timber.i("Silent message received")
        with(remoteMessageExtractor) {
            // A missing type is only logged. The let below then does nothing, so the message is
            // dropped.
            if (!data.containsKey("type")) {
                Timber.e("transactionType is unknown. Ignoring this push message")
            }
            data["type"]?.let { transactionTypeStr ->
                val transactionType = try {
                    TransactionType.valueOf(transactionTypeStr)
                } catch (e: IllegalArgumentException) {
                    Timber.e(e, "Cannot parse '$transactionTypeStr' as a valid transactionType")
                    return
                }
                // A completed trip and a cancelled check-in both stop the service; only CHECKIN
                // starts it.
                when (transactionType) {
                    TransactionType.CHECKOUT, TransactionType.CHECKIN_CANCELLED -> stopCheckoutService()
                    TransactionType.CHECKIN -> startCheckoutService()
                }
            }
        }
    }

    override fun handleRemoteMessage(remoteMessageExtractor: RemoteMessageExtractor): PushNotification? {
        with(remoteMessageExtractor) {
            // Entries in the data map take precedence over the message's own title and body
            // fields.
            val title = data["title"] ?: this.title
            val body = data["body"] ?: this.body
            return if (!title.isNullOrEmpty() && !body.isNullOrEmpty()) {
                val pendingIntent = data.toSurveyPendingIntentOrNull(context)
                PushNotification("trips", title, body, pendingIntent)
            } else {
                // A message missing either text falls through to silent handling, so its type can
                // still act on the service.
                handleSilentMessage(this)
                null
            }
        }
    }

    companion object
}
