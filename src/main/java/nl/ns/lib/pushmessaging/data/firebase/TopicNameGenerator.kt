/*
 * Builds push topic names for disruption ids and landelijkepush buckets from a language and an
 * environment. The one-argument overloads read the configured language and the injected
 * environment, then delegate to the three-argument forms.
 */
package nl.ns.lib.pushmessaging.data.firebase

import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.framework.localization.Language
import nl.ns.framework.network.environment.Environment

class TopicNameGenerator(
    private val getConfiguredLanguage: GetConfiguredLanguage,
    private val environment: Environment,
) {
    fun generateDisruptionTopicName(id: String): String =
        generateDisruptionTopicName(
            id,
            getConfiguredLanguage.invoke(),
            environment,
        )

    fun generateLandelijkePushTopicName(bucket: Int): String =
        generateLandelijkePushTopicName(
            bucket,
            getConfiguredLanguage.invoke(),
            environment,
        )

    fun generateDisruptionTopicName(
        id: String,
        language: Language,
        environment: Environment,
    ): String {
        // Production gets no suffix, so its disruption topic names end with the language code.
        val postFix = when (environment) {
            Environment.Production -> ""
            Environment.Acceptance -> "_acc"
            is Environment.Dynamic -> "_xxx"
        }
        // Example: id 42 in Acceptance gives disruption_42_, then language.code, then _acc.
        return "disruption_${id}_${language.code}$postFix"
    }

    fun generateLandelijkePushTopicName(
        bucket: Int,
        language: Language,
        environment: Environment,
    ): String {
        // Unlike disruption topics, every environment, Production included, adds its own code
        // here.
        val environmentCode = when (environment) {
            Environment.Production -> "prod"
            Environment.Acceptance -> "acc"
            is Environment.Dynamic -> "xxx"
        }
        val languageCode = when (language) {
            Language.NL -> "nl"
            Language.EN -> "en"
        }
        // Example: bucket 3 with Language.EN in Production gives landelijkepush_3_en_prod.
        return "landelijkepush_${bucket}_${languageCode}_$environmentCode"
    }
}
