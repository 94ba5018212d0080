/*
 * Turns each Avo event into a Snowplow self-describing event. The loose context list is reduced to
 * schema/data maps, the ones flagged global are stored in AvoContextsRepository, and all of them
 * go along as entities. After each send, the tracker's session and the time of that session's
 * first event are written to SnowPlowSessionContextRepository. make must run before anything is
 * sent; until then only the global contexts are stored.
 */
package nl.ns.framework.analytics.avo

import android.content.Context
import com.snowplowanalytics.snowplow.Snowplow
import com.snowplowanalytics.snowplow.controller.TrackerController
import com.snowplowanalytics.snowplow.event.SelfDescribing
import com.snowplowanalytics.snowplow.payload.SelfDescribingJson
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import nl.ns.framework.analytics.avo.repository.AvoContextsRepository
import nl.ns.framework.analytics.avo.repository.SnowPlowSessionContextRepository

/**
 * Hands the Avo events to the Snowplow tracker as self-describing events with their context
 * entities. The global contexts and the tracker's session are kept in their repositories, so that
 * web views and network requests can pass them on.
 */
class SnowplowDestination(
    private val context: Context,
    private val avoContextsRepository: AvoContextsRepository,
    private val snowPlowSessionContextRepository: SnowPlowSessionContextRepository,
) : AvoSnowplowDestination {

    /**
     * Null until make runs; until then identify and unidentify do nothing.
     */
    private var tracker: TrackerController? = null

    /**
     * Time of the first event tracked in the current session, per session id.
     */
    private var firstEventOfSession: Pair<String, String>? = null

    override fun make(env: AvoEnv) {
        // The environment name is lowercased with the root locale, so PROD gives "ns-app-prod"
        // whatever the device locale is.
        tracker = Snowplow.createTracker(context, "$NAMESPACE-${env.name.lowercase(Locale.ROOT)}")
    }

    override fun trackSelfDescribingEvent(schema: String, data: Map<String, Any?>, contexts: List<Any?>) {
        // A malformed entry is dropped here, so it is neither stored nor sent.
        val entities = contexts.mapNotNull { it.toAvoContext() }
        // Only a Boolean true under "global_context" counts; a missing key or the string "true"
        // does not.
        val globalContexts = entities.filter { it.data["global_context"] == true }
        if (globalContexts.isNotEmpty()) {
            // Written only when this event carries global entities, so other events leave the
            // stored ones as they were.
            avoContextsRepository.updateContexts(globalContexts)
        }

        val tracker = tracker ?: return
        tracker.track(
            SelfDescribing(SelfDescribingJson(schema, data))
                .entities(entities.map { SelfDescribingJson(it.schema, it.data) }),
        )
        updateSessionContext(tracker)
    }

    override fun identify(userId: String) {
        tracker?.subject?.userId = userId
    }

    override fun unidentify() {
        tracker?.subject?.userId = null
    }

    private fun updateSessionContext(tracker: TrackerController) {
        val session = tracker.session ?: return
        // The stored time is reused while the session id matches, and a new id replaces the pair
        // with the current time: events in session a at t1 and t2 both report t1, and the first
        // event in session b reports its own time.
        val firstEvent = firstEventOfSession
            ?.takeIf { (sessionId, _) -> sessionId == session.sessionId }
            ?: (session.sessionId to timestamp()).also { firstEventOfSession = it }
        snowPlowSessionContextRepository.updateSnowplowSessionContext(
            SnowplowSessionContext(
                CLIENT_SESSION_SCHEMA,
                SnowplowSessionContextData(
                    userId = session.userId,
                    sessionId = session.sessionId,
                    sessionIndex = session.sessionIndex,
                    firstEventTimestamp = firstEvent.second,
                    storageMechanism = STORAGE_MECHANISM,
                ),
            ),
        )
    }

    /**
     * A new formatter is built on each call, in UTC with milliseconds and a literal Z, so no
     * SimpleDateFormat instance is shared between callers.
     */
    private fun timestamp(): String =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }
            .format(Date())

    /**
     * A context is a map of "schema" and "data", as the Avo functions build them.
     */
    @Suppress("UNCHECKED_CAST")
    private fun Any?.toAvoContext(): AvoContext? {
        // Each step yields null instead of throwing, so one bad entry is skipped rather than
        // failing the whole event.
        val map = this as? Map<String, Any?> ?: return null
        val schema = map["schema"] as? String ?: return null
        val data = map["data"] as? Map<String, Any?> ?: return null
        return AvoContext(schema, data)
    }

    private companion object {
        const val NAMESPACE = "ns-app"
        const val CLIENT_SESSION_SCHEMA = "iglu:com.snowplowanalytics.snowplow/client_session/jsonschema/1-0-2"
        const val STORAGE_MECHANISM = "SQLITE"
    }
}
