package nl.ns.feature.webflow.webview

import android.webkit.WebSettings

enum class CacheMode {
	/**
	 * Does not use cache, loads from network.
	 */
	NO_CACHE,

	/**
	 * Uses cached resources when available, even if expired; otherwise loads from network.
	 */
	CACHE_ELSE_NETWORK,

	/**
	 * Load from cache if available, ignoring the age or expiration of the cache content.
	 */
	CACHE_ONLY;

	/**
	 * Maps each value to the matching WebSettings cache constant, the int form WebSettings expects
	 * for its cache mode.
	 */
	val webSettingCacheMode: Int
		get() = when (this) {
			NO_CACHE -> WebSettings.LOAD_NO_CACHE
			CACHE_ELSE_NETWORK -> WebSettings.LOAD_CACHE_ELSE_NETWORK
			CACHE_ONLY -> WebSettings.LOAD_CACHE_ONLY
		}
}
