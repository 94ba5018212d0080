package nl.ns.component.common.compose.webview

import android.webkit.WebSettings

/**
 * Cache mode enum class to define the mode to cache web data
 */
enum class CacheMode {
    /**
     * Does not use the cache; resources are loaded from the network.
     */
    NO_CACHE,

    /**
     * Uses cached resources when available, even if they are expired; otherwise loads from the network.
     */
    CACHE_ELSE_NETWORK,

    /**
     * Does not use the network; resources are loaded from the cache only.
     */
    CACHE_ONLY;

    /**
     * Get the cache mode int
     */
    val webSettingCacheMode: Int
        get() {
            // Exhaustive when: adding an enum value fails compilation until it is mapped to a
            // WebSettings cache constant here.
            return when (this) {
                NO_CACHE -> WebSettings.LOAD_NO_CACHE
                CACHE_ELSE_NETWORK -> WebSettings.LOAD_CACHE_ELSE_NETWORK
                CACHE_ONLY -> WebSettings.LOAD_CACHE_ONLY
            }
        }
}
