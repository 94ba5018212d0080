/*
 * Turns an incoming push message into one of a fixed set of kinds and builds the handler that
 * processes it. Each constant carries an optional type key and an optional service key, both
 * compared against the message's data map. The companion's create runs two passes over the
 * constants: first on "serviceKey", then on "type", each ignoring case. If neither pass matches,
 * it falls back to UNKNOWN. The caller then calls createRemoteMessageHandler on the chosen
 * constant, which builds that kind's handler from the given context and extractor.
 */
package nl.ns.android.pushmessaging.fcm

import android.content.Context
import nl.ns.android.pushmessaging.fcm.messagehandlers.CalamiteitRemoteMessageHandler
import nl.ns.android.pushmessaging.fcm.messagehandlers.DisruptionRemoteMessageHandler
import nl.ns.android.pushmessaging.fcm.messagehandlers.KtoFeedbackRemoteMessageHandler
import nl.ns.android.pushmessaging.fcm.messagehandlers.NSGoRemoteMessageHandler
import nl.ns.android.pushmessaging.fcm.messagehandlers.OvFietsRemoteMessageHandler
import nl.ns.android.pushmessaging.fcm.messagehandlers.RemoteMessageHandler
import nl.ns.android.pushmessaging.fcm.messagehandlers.SectionMonitoringRemoteMessageHandler
import nl.ns.android.pushmessaging.fcm.messagehandlers.TestRemoteMessageHandler
import nl.ns.android.pushmessaging.fcm.messagehandlers.TravelTransactionRemoteMessageHandler
import nl.ns.android.pushmessaging.fcm.messagehandlers.TripMonitoringRemoteMessageHandler
import nl.ns.android.pushmessaging.fcm.messagehandlers.UnknownRemoteRemoteMessageHandler

/**
 * typeKey is compared with data["type"] and serviceKey with data["serviceKey"]; a null key means
 * that pass can never select the constant.
 */
internal enum class NotificationType(private val typeKey: String?,
                                     private val serviceKey: String?) {
    CALAMITEIT("landelijkepush", null) {
        override fun createRemoteMessageHandler(context: Context,
                                                remoteMessageExtractor: RemoteMessageExtractor): RemoteMessageHandler {
            return CalamiteitRemoteMessageHandler(context, remoteMessageExtractor)
        }
    },

    DISRUPTION("disruption", null) {
        override fun createRemoteMessageHandler(
            context: Context,
            remoteMessageExtractor: RemoteMessageExtractor
        ): RemoteMessageHandler {
            return DisruptionRemoteMessageHandler(context, remoteMessageExtractor)
        }
    },

    KTO_FEEDBACK("kto-feedback", "KTOFEEDBACK") {
        override fun createRemoteMessageHandler(
            context: Context,
            remoteMessageExtractor: RemoteMessageExtractor
        ): RemoteMessageHandler {
            return KtoFeedbackRemoteMessageHandler(context, remoteMessageExtractor)
        }
    },

    OV_FIETS("ov-fiets", "OVFIETS") {
        override fun createRemoteMessageHandler(context: Context,
                remoteMessageExtractor: RemoteMessageExtractor): RemoteMessageHandler {
            return OvFietsRemoteMessageHandler(context, remoteMessageExtractor)
        }
    },

    REISTRANSACTIE_PUSH("reistransactie_push", "RPS") {
        override fun createRemoteMessageHandler(
            context: Context,
            remoteMessageExtractor: RemoteMessageExtractor
        ): RemoteMessageHandler {
            return TravelTransactionRemoteMessageHandler(context, remoteMessageExtractor)
        }
    },

    SECTION_MONITORING("section_monitoring", "SECTIONMONITORING") {
        override fun createRemoteMessageHandler(context: Context,
                remoteMessageExtractor: RemoteMessageExtractor): RemoteMessageHandler {
            return SectionMonitoringRemoteMessageHandler(
                context,
                remoteMessageExtractor
            )
        }
    },

    TEST("test","TEST") {
        override fun createRemoteMessageHandler(context: Context,
                remoteMessageExtractor: RemoteMessageExtractor): RemoteMessageHandler {
            return TestRemoteMessageHandler(context, remoteMessageExtractor)
        }
    },

    /**
     * With no type key, this constant and NSGO can only be chosen by their service key.
     */
    TRIP_MONITORING(null, "TREINWIJZER") {
        override fun createRemoteMessageHandler(context: Context,
                remoteMessageExtractor: RemoteMessageExtractor): RemoteMessageHandler {
            return TripMonitoringRemoteMessageHandler(context, remoteMessageExtractor)
        }
    },

    NSGO(null, "NSGO") {
        override fun createRemoteMessageHandler(
            context: Context,
            remoteMessageExtractor: RemoteMessageExtractor
        ): RemoteMessageHandler {
            return NSGoRemoteMessageHandler(context, remoteMessageExtractor)
        }
    },

    /**
     * Both keys are null, so neither pass in create can match this constant; it is only returned
     * as the fallback.
     */
    UNKNOWN(null, null) {
        override fun createRemoteMessageHandler(context: Context,
                remoteMessageExtractor: RemoteMessageExtractor): RemoteMessageHandler {
            return UnknownRemoteRemoteMessageHandler(context, remoteMessageExtractor)
        }
    };

    /**
     * Each constant overrides this to build its own handler from the shared context and extractor.
     */
    abstract fun createRemoteMessageHandler(
        context: Context,
        remoteMessageExtractor: RemoteMessageExtractor
    ): RemoteMessageHandler

    companion object {
        /**
         * Example: with data serviceKey="ovfiets" and type="disruption", the first loop already
         * returns OV_FIETS, so the service key wins over the type. A missing key reads as null,
         * and equals with a null argument is false, so that pass then matches nothing.
         */
        fun create(remoteMessageExtractor: RemoteMessageExtractor): NotificationType {
            val data = remoteMessageExtractor.data
            for (id in values()) {
                if (id.serviceKey != null && id.serviceKey.equals(data["serviceKey"], true)) {
                    return id
                }
            }
            // Runs only when no service key matched.
            for (id in values()) {
                if (id.typeKey != null && id.typeKey.equals(data["type"], true)) {
                    return id
                }
            }
            // Messages that match neither field end up here.
            return UNKNOWN
        }
    }

}
