/*
 * Forwards analytics calls to the ElriFen client and holds back most of them until the user has
 * given cookie consent for the ElriFen SDK. Each call looks up the current client and the consent
 * status again, so it follows their latest values, and a null client makes the client calls do
 * nothing. Consent changes skip the consent check, so they are always sent on. Each call catches
 * and logs its own errors, so analytics failures never reach the caller.
 */
package nl.ns.framework.analytics.avo

import com.elrifen.ElriFenClient
import com.elrifen.plugin.events.AdvancedEvent
import nl.ns.framework.analytics.avo.usecase.GetElriFenEventManager
import nl.ns.framework.analytics.avo.usecase.GetCurrentElriFenClient
import nl.ns.framework.cookieconsent.CookieConsent
import nl.ns.framework.cookieconsent.CookieConsentManager
import timber.log.Timber

/**
 * ElriFen analytics destination for product analytics.
 *
 * Mapping policy:
 * - Screen views (`screen_view`) → ElriFen pageview event with `screenName` property
 * - Cookie consent (`cookie_consent_change`) → ElriFen privacy consent API (GDPR), and also
 *   published as advanced events with the consent values as a collection
 * - All other business events → published as ElriFen advanced events
 */
class ElriFenDestination(
    private val getCurrentElriFenClient: GetCurrentElriFenClient,
    private val getElriFenEventManager: GetElriFenEventManager,
    private val cookieConsentManager: CookieConsentManager,
) : ICustomDestination {

    /**
     * This is a getter, so the client is resolved on every access and may be null at that moment.
     */
    private val client: ElriFenClient? get() = getCurrentElriFenClient()

    private val isConsentGranted: Boolean
        get() = cookieConsentManager.getConsentStatusForSdk(CookieConsent.Sdk.ELRIFEN).isGranted

    override fun make(env: AvoEnv) = Unit

    override fun identify(userId: String) {
        try {
            if (isConsentGranted) {
                // The user id is stored as a profile value only while consent is granted.
                client?.addProfileValue("Hashed_NSR_ID", userId)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun unidentify() = Unit

    override fun setUserProperties(userId: String, userProperties: Map<String, Any?>) = Unit

    override fun revenue(amount: Double, eventProperties: Map<String, Any?>) = Unit

    override fun logPage(pageName: String, eventProperties: Map<String, Any?>) = Unit

    override fun logEvent(eventName: String, eventProperties: Map<String, Any?>) {
        try {
            if (eventName == "screen_view") {
                if (isConsentGranted) {
                    val screenName = eventProperties["screen_name"] as? String
                    if (screenName != null) {
                        client?.createEvent(
                            ELRIFEN_PAGEVIEW_EVENT,
                            mapOf(ELRIFEN_SCREEN_NAME_KEY to screenName),
                        )
                    }
                }
            } else if (eventName == "cookie_consent_change") {
                // Given "1, 3," this yields ["1", "3"], because blank pieces are dropped. If the
                // key is missing or its value is not a String, the cast throws, the outer catch
                // logs the error, and nothing is sent.
                val consentTypes = (eventProperties["cookie_consent_status"] as String)
                    .split(",")
                    .map { it.trim() }
                    .filter { it.isNotEmpty() }
                client?.apply {
                    setPrivacyLegislation(ELRIFEN_PRIVACY_LEGISLATION_GDPR)
                    // Every known level is reported as either consented or refused, so a level
                    // missing from the list counts as refused.
                    buildConsentObjectives(consentTypes).forEach { objective ->
                        if (objective.consented) {
                            addConsentedObjective(objective.id)
                        } else {
                            addRefusedObjective(objective.id)
                        }
                    }
                }
                // The raw string is replaced by the parsed list so that publishEvent emits one
                // event with several values.
                val eventPropertiesWithCollectionValue = eventProperties.toMutableMap().apply {
                    this["cookie_consent_status"] = consentTypes
                }
                publishEvent(eventName, eventPropertiesWithCollectionValue)
            } else {
                if (isConsentGranted) publishEvent(eventName, eventProperties)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * For ["1", "3"] this gives consentniveau_1 consented, consentniveau_2 refused and
     * consentniveau_3 consented. Values that are not numbers, or that fall outside 1 to 3, have no
     * effect.
     */
    private fun buildConsentObjectives(consentValues: List<String>): List<Objective> {
        val consentedTypes = consentValues.mapNotNull { it.toIntOrNull() }.toSet()
        return ELRIFEN_CONSENT_NIVEAU_TYPES.map { type ->
            Objective(
                "$ELRIFEN_CONSENT_OBJECTIVE_PREFIX$type",
                consented = consentedTypes.contains(type),
            )
        }
    }

    private fun publishEvent(eventName: String, eventProperties: Map<String, Any?>) {
        // With no properties, a single event is sent under the bare name.
        val bcEvents = if (eventProperties.isEmpty()) {
            listOf(AdvancedEvent(eventName))
        } else {
            // One event is built per property, named "name|key". For example, logEvent x with
            // {a=1, b=[p, q]} gives "x|a" with ["1"] and "x|b" with ["p", "q"], and a null value
            // becomes "null".
            eventProperties.map { (key, value) ->
                val bcEventName = "$eventName|$key"
                when (value) {
                    is Collection<*> -> AdvancedEvent(bcEventName, value.map { it.toString() })
                    else -> AdvancedEvent(bcEventName, listOf(value.toString()))
                }
            }
        }
        // The manager is requested with the client as it is at this moment, which may be null.
        val eventManager = getElriFenEventManager(client)
        bcEvents.forEach { eventManager.publish(it) }
    }

    data class Objective(
        val id: String,
        val consented: Boolean,
    )

    private companion object {
        const val ELRIFEN_PAGEVIEW_EVENT = "PAGEVIEW"
        const val ELRIFEN_SCREEN_NAME_KEY = "screenName"
        const val ELRIFEN_CONSENT_OBJECTIVE_PREFIX = "consentniveau_"
        const val ELRIFEN_PRIVACY_LEGISLATION_GDPR = "GDPR"
        /**
         * These are the consent levels that are always reported to ElriFen, whatever values
         * arrive.
         */
        val ELRIFEN_CONSENT_NIVEAU_TYPES = listOf(1, 2, 3)
    }
}
