/*
 * Forwards Avo analytics calls to an ElriFen client, with publishing gated on the ELRIFEN SDK
 * consent in the cookie consent manager. Screen views and other events pass through publishEvents,
 * which flattens properties into one ElriFen event per key. A cookie consent change is handled
 * whether or not consent is granted: it updates the profile's privacy objectives and then
 * publishes the parsed status. Every failure inside identify and logEvent is caught and logged, so
 * callers never see it.
 */
package nl.ns.framework.analytics.elrifen

import com.elrifen.ElriFenClient
import com.elrifen.plugin.events.AdvancedEvent

import nl.ns.framework.analytics.avo.AvoEnv
import nl.ns.framework.analytics.avo.ICustomDestination
import nl.ns.framework.analytics.elrifen.usecase.UpdateElriFenPageView
import nl.ns.framework.cookieconsent.CookieConsent
import nl.ns.framework.cookieconsent.CookieConsentManager

import timber.log.Timber

/**
 * ElriFen destination for Avo.
 *
 * - Screen views and other events are only published when ElriFen consent is granted.
 * - Cookie consent changes update the profile's consent objectives and are always published.
 */
internal class ElriFenDestination(
    private val elriFenClient: ElriFenClient,
    private val cookieConsentManager: CookieConsentManager,
    private val updateElriFenPageView: UpdateElriFenPageView,
) : ICustomDestination {

    data class Objective(val id: String, val consented: Boolean)

    private fun hasElriFenConsent(): Boolean =
        cookieConsentManager.getConsentStatusForSdk(CookieConsent.Sdk.ELRIFEN).isGranted

    /**
     * Levels outside 1 to 3 and non-numeric values are ignored, so ["1","3","x"] gives
     * consentniveau_1 consented, consentniveau_2 refused and consentniveau_3 consented.
     */
    private fun buildObjectives(consentValues: List<String>): List<Objective> {
        val allLevels = listOf(1, 2, 3)
        val grantedLevels = consentValues.mapNotNull { it.toIntOrNull() }.toSet()
        return allLevels.map { level ->
            Objective(
                id = "consentniveau_$level",
                consented = grantedLevels.contains(level),
            )
        }
    }

    private fun publishEvents(eventName: String, eventProperties: Map<String, Any?>) {
        // With no properties, only the bare event name is published.
        val events = if (eventProperties.isEmpty()) {
            listOf(AdvancedEvent(eventName))
        } else {
            // Each property becomes its own event named "eventName|key", so {screen_name: "Home",
            // tags: ["a","b"]} yields "screen_view|screen_name" with ["Home"] and
            // "screen_view|tags" with ["a","b"]; a null value becomes "null".
            eventProperties.map { (key, value) ->
                val prefixedKey = "$eventName|$key"
                when (value) {
                    is Collection<*> -> AdvancedEvent(
                        prefixedKey,
                        value.map { it.toString() },
                    )

                    else -> AdvancedEvent(prefixedKey, listOf(value.toString()))
                }
            }
        }
        val eventManager = elriFenClient.eventManager
        events.forEach { event -> eventManager.publish(event) }
    }

    override fun identify(userId: String) {
        try {
            // The hashed id is attached only when ElriFen consent is granted; without it the call
            // does nothing.
            if (hasElriFenConsent()) {
                elriFenClient.profile.addValue("Hashed_NSR_ID", userId)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun logEvent(eventName: String, eventProperties: Map<String, Any?>) {
        try {
            when {
                eventName == "screen_view" -> {
                    // The page view is updated before publishing, and only when screen_name is a
                    // String.
                    if (hasElriFenConsent()) {
                        (eventProperties["screen_name"] as? String)?.let { screenName ->
                            updateElriFenPageView.invoke(screenName)
                        }
                        publishEvents(eventName, eventProperties)
                    }
                }

                eventName == "cookie_consent_change" -> {
                    // If the status is missing or not a String, the cast throws, the catch below
                    // logs it, and no objectives are set.
                    val raw = eventProperties["cookie_consent_status"] as String
                    // Trimming and dropping blanks turns "1, 2,," into ["1","2"].
                    val consented = raw.split(",").map { it.trim() }.filter { it.isNotEmpty() }

                    // ElriFen consent configuration (mapping consent levels to objectives).
                    elriFenClient.profile.setPrivacyLegislation("GDPR")
                    // Every level gets an explicit consented or refused objective, so withdrawing
                    // a level is also recorded.
                    buildObjectives(consented).forEach { objective ->
                        if (objective.consented) {
                            elriFenClient.profile.addConsentedObjective(objective.id)
                        } else {
                            elriFenClient.profile.addRefusedObjective(objective.id)
                        }
                    }

                    val transformed = eventProperties.toMutableMap()
                    // The raw string is replaced by the parsed list, so publishEvents emits one
                    // event that carries each level as a separate value.
                    transformed["cookie_consent_status"] = consented
                    publishEvents(eventName, transformed)
                }

                else -> {
                    // Other events are only published with consent.
                    if (hasElriFenConsent()) {
                        publishEvents(eventName, eventProperties)
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun logPage(pageName: String, eventProperties: Map<String, Any?>) {
    }

    override fun make(env: AvoEnv) {
    }

    override fun revenue(amount: Double, eventProperties: Map<String, Any?>) {
    }

    override fun setUserProperties(userId: String, userProperties: Map<String, Any?>) {
    }

    override fun unidentify() {
    }
}
