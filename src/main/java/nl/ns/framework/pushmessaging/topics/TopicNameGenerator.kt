/*
 * Builds topic name strings for disruption and landelijkepush topics from an id or bucket, a
 * language and an environment. The one-argument overloads fill in the configured language and the
 * injected environment, then delegate to the three-argument versions. Both formats end in an
 * environment marker, but their separators differ.
 */
package nl.ns.framework.pushmessaging.topics

import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.framework.localization.Language
import nl.ns.framework.network.environment.Environment

class TopicNameGenerator(
    private val getConfiguredLanguage: GetConfiguredLanguage,
    private val environment: Environment,
) {
    fun generateDisruptionTopicName(id: String): String {
        return generateDisruptionTopicName(id, getConfiguredLanguage(), environment)
    }

    fun generateLandelijkePushTopicName(bucket: Int): String {
        return generateLandelijkePushTopicName(bucket, getConfiguredLanguage(), environment)
    }

    fun generateDisruptionTopicName(id: String, language: Language, environment: Environment): String {
        // Production adds no suffix, so a language with code "nl" and id "123" give
        // disruption_123_nl in Production and disruption_123_nl_acc in Test.
        val environmentSpecifier = when (environment) {
            Environment.Production -> ""
            Environment.Test, Environment.Acceptance -> "_acc"
            is Environment.Dynamic -> "_xxx"
        }

        return "disruption_${id}_${language.code}$environmentSpecifier"
    }

    fun generateLandelijkePushTopicName(bucket: Int, language: Language, environment: Environment): String {
        // Unlike the disruption format, every environment gets a marker here, joined with an
        // underscore.
        val environmentSpecifier = when (environment) {
            Environment.Production -> "prod"
            Environment.Test, Environment.Acceptance -> "acc"
            is Environment.Dynamic -> "xxx"
        }

        // The language part comes from this mapping, not from language.code; for example, bucket 3
        // with EN in Production gives landelijkepush_3_en_prod.
        val languageSpecifier = when (language) {
            Language.NL -> "nl"
            Language.EN -> "en"
        }

        return "landelijkepush_${bucket}_${languageSpecifier}_$environmentSpecifier"
    }
}
