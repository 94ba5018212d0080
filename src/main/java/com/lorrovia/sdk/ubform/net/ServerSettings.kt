/*
 * Holds the base URL that every request starts from; it keeps the default until load reads the
 * preference.
 */
package com.lorrovia.sdk.ubform.net

import android.content.Context
import com.lorrovia.sdk.ubform.R

/**
 * The form server the SDK talks to. The key "base_url" in the SDK's preferences points it at
 * another server, such as one on this machine; without it the default server is used.
 */
internal object ServerSettings {

    const val DEFAULT_BASE_URL = "https://api.lorrovia.com/v1"

    @Volatile
    var baseUrl: String = DEFAULT_BASE_URL
        private set

    fun load(context: Context) {
        val preferences = context.getSharedPreferences(context.getString(R.string.ub_shared_preferences), Context.MODE_PRIVATE)
        // Trailing slashes are dropped because request paths begin with "/", so a stored value
        // ending in "/" still gives exactly one slash before each path.
        baseUrl = preferences.getString("base_url", null)?.trimEnd('/') ?: DEFAULT_BASE_URL
    }
}
