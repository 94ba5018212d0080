package nl.ns.feature.webflow.utils

import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import nl.ns.framework.analytics.avo.AvoContext
import nl.ns.framework.analytics.avo.repository.AvoContextsRepository
import nl.ns.framework.analytics.avo.repository.SnowPlowSessionContextRepository
import nl.ns.framework.buildconfig.BuildConfigProvider
import nl.ns.framework.json.JsonClass

class AnalyticsContextsSessionStorageBuilder(
    private val avoContextsRepository: AvoContextsRepository,
    private val snowPlowSessionContextRepository: SnowPlowSessionContextRepository,
    private val buildConfigProvider: BuildConfigProvider
) {

    @Serializable
    @JsonClass
    data class WebViewConfig(
        val appName: String?,
        val appVersion: String
    )

    /**
     * Builds and returns a JSON string representation of WebView configuration.
     * Contains app details like name and version.
     *
     * @return JSON string of WebView config or null if building fails
     */
    private fun buildWebViewConfigJson(): String? {
        /**
         * Any exception while reading build config or encoding yields null, and build() then
         * leaves out "webview-config" instead of failing.
         */
        return try {
            val config = WebViewConfig(
                appName = buildConfigProvider.getApplicationId(),
                appVersion = buildConfigProvider.getVersionName()
            )
            Json.encodeToString(config)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Finds first context whose schema contains key
     * Case-insensitive search
     */
    private fun findContextBySchema(contexts: List<AvoContext>, key: String): AvoContext? {
        // Substring match, so the first context in repository order whose schema contains the key
        // wins; with overlapping schemas the list order decides.
        return contexts.firstOrNull {
            it.schema.contains(key, ignoreCase = true)
        }
    }

    /**
     * Builds and returns a map of analytics contexts and configurations.
     *
     * The map contains:
     * - "spcs": Base64 encoded Snowplow session context
     * - "spcc": Base64 encoded consent context
     * - "sppc": Base64 encoded personalization context
     * - "webview-config": JSON WebView configuration containing app details
     *
     * @return Map of context keys to their string representations
     */
    fun build(): Map<String, String> {
        // Contexts are read once and searched by schema for both the consent and personalization
        // entries.
        val contexts = avoContextsRepository.getContexts()
        // Every entry is optional: a missing context or failed encoding just omits its key, so an
        // empty map is a valid result.
        return buildMap {
            snowPlowSessionContextRepository.getSnowplowSessionContext()?.base64Encoded()
                ?.let { put("spcs", it) }

            findContextBySchema(contexts, "consent")?.base64Encoded()
                ?.let { put("spcc", it) }

            findContextBySchema(contexts, "personalization_context")?.base64Encoded()
                ?.let { put("sppc", it) }

            buildWebViewConfigJson()?.let { put("webview-config", it) }
        }
    }
}
