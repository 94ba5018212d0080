/*
 * Builds topic name strings for landelijke push buckets and for disruptions. Each kind has a short
 * overload that reads the configured language and the injected environment, then delegates to a
 * full overload that takes both explicitly. The landelijke push name always ends in an environment
 * token, while the disruption name drops that suffix in production.
 */
package nl.ns.lib.pushmessaging.domain.topics

import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.framework.localization.Language
import nl.ns.framework.network.environment.Environment

class TopicNameGenerator(private val getConfiguredLanguage: GetConfiguredLanguage, private val environment: Environment) {
    /**
     * @param bucket The bucket number
     */
    fun generateLandelijkePushTopicName(bucket: Int): String {
        // The language is read on every call, so a changed setting applies to the next generated
        // name.
        return generateLandelijkePushTopicName(bucket, getConfiguredLanguage(), environment)
    }

    fun generateLandelijkePushTopicName(bucket: Int, language: Language, environment: Environment): String {

        // These are `when` expressions without an else branch, so a new Environment or Language
        // case stops this from compiling until a token is added.
        val environmentToken = when (environment) {
            Environment.Production -> "prod"
            Environment.Acceptance -> "acc"
            is Environment.Dynamic -> "xxx"
        }

        val languageToken = when (language) {
            Language.NL -> "nl"
            Language.EN -> "en"
        }

        // Example: bucket 3, Language.NL and Production give "landelijkepush_3_nl_prod".
        return "$LANDELIJKE_PUSH_TOPIC_PREFIX${bucket}_$languageToken" + "_$environmentToken"
    }

    /**
     * @param id The disruption id
     */
    fun generateDisruptionTopicName(id: String): String {
        return generateDisruptionTopicName(id, getConfiguredLanguage(), environment)
    }

    fun generateDisruptionTopicName(id: String, language: Language, environment: Environment): String {
        val environmentToken = when (environment) {
            Environment.Production -> ""
            Environment.Acceptance -> "_acc"
            is Environment.Dynamic -> "_xxx"
        }
        // Example: id "42" in Acceptance gives "disruption_42_" followed by language.code and then
        // "_acc". In Production the suffix is empty.
        return "$DISRUPTION_TOPIC_PREFIX${id}_${language.code}$environmentToken"
    }

    companion object {
        private const val LANDELIJKE_PUSH_TOPIC_PREFIX = "landelijkepush_"
        private const val DISRUPTION_TOPIC_PREFIX = "disruption_"
    }
}
