/*
 * Keeps cookies as name/value strings in a private SharedPreferences file and, at startup, copies
 * the session cookie from the WebView cookie jar into it. initialize must run before any other
 * member, because every read and write goes through the lateinit preferences, which throw until
 * they are set. storeCookie splits a raw cookie string into a key and a value, and the other
 * members read, list or remove entries by name.
 */
package com.elrifen.impl.connection

import android.content.Context
import android.content.SharedPreferences
import android.webkit.CookieManager

internal object CookieStorageManager {
    private const val SHARED_PREFERENCE_KEY = "bc_cookies"
    private lateinit var sharedPreferences: SharedPreferences

    private fun removeCookie(key: String?) {
        val editor = sharedPreferences.edit()
        editor.remove(key)
        editor.apply()
    }

    private fun putCookie(key: String, value: String) {
        val editor = sharedPreferences.edit()
        editor.putString(key, value)
        editor.apply()
    }

    fun deleteCookie(cookieName: String) {
        removeCookie(cookieName)
    }

    val allCookies: Map<String, String>
        get() = sharedPreferences.all as Map<String, String>

    fun getCookie(cookieName: String): String? {
        return getStoredValue(cookieName)
    }

    fun initialize(context: Context, hostName: String, domainGroup: String) {
        sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCE_KEY, Context.MODE_PRIVATE)
        importWebViewCookie(hostName, domainGroup)
    }

    /**
     * For "a=b; Path=/" this stores key "a" with value "b". With no "=", both substring calls
     * return the whole string, so "x" is stored under "x" with value "x".
     */
    fun storeCookie(cookie: String) {
        val key = cookie.substringBefore("=")
        val value = cookie.substringAfter("=").substringBefore(";")
        putCookie(key, value)
    }

    private fun getStoredValue(key: String?, defaultValue: String? = null): String? {
        return sharedPreferences.getString(key, defaultValue)
    }

    private fun hasStoredKey(key: String?): Boolean {
        return sharedPreferences.contains(key)
    }

    //Imports the session ID from a cookie assigned in a WebView to make sure it is persisted in the SDK
    private fun importWebViewCookie(hostName: String, domainGroup: String) {
        val url = "$hostName/DG/$domainGroup/rest/rpc/json"
        val existingCookie = CookieManager.getInstance().getCookie(url)
        // The import runs only when no session ID is stored yet, so a value already persisted is
        // never overwritten by the WebView one.
        if (existingCookie != null && !hasStoredKey("BCSessionID")) {
            existingCookie.split(";").map { it.trim() }
                .firstOrNull { it.startsWith("BCSessionID=") }
                ?.let { storeCookie(it) }
        }
    }
}
