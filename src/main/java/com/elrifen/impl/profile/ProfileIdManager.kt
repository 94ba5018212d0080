/*
 * Tracks the profile id per host and domain group and keeps it in two places: the BCSessionID
 * entry of CookieStorageManager and a serialized map in ProfileIdStorageImpl keyed by the domain
 * group URL. Reads prefer the cookie and fall back to the map, copying any value found there back
 * into the cookie. Writes update the map, replace the cookie and then save the map file, which is
 * written only when something changed. A separate configuration file holds the enabled flag.
 */
package com.elrifen.impl.profile

import android.content.Context
import com.elrifen.impl.configuration.Logger
import com.elrifen.impl.connection.CookieStorageManager
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicBoolean

internal class ProfileIdManager(private val context: Context) {
    companion object {
        const val SESSION_ID_COOKIE_KEY = "BCSessionID="
        const val SESSION_ID_KEY = "BCSessionID"
        private const val FILE_NAME = "bc_profile_id"
        private const val PROFILE_ID_CONFIGURATION = "bc_profile_conf"
        private val logger = Logger.getInstance("PROFILE_ID")
        private val initialized = AtomicBoolean(false)

        private fun buildDomainGroupUrl(hostName: String, domainGroup: String): String {
            return "$hostName/DG/$domainGroup/rest/rpc/json"
        }

        fun deleteCookie(cookieName: String) {
            CookieStorageManager.deleteCookie(cookieName)
        }

        fun formatDate(date: Date): String {
            val df: DateFormat =
                SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz")
            df.timeZone = TimeZone.getTimeZone("UTC")
            return df.format(date)
        }

        /**
         * Example: name "b" in "a=1; b=2" gives "2". A pair is used only when splitting on "="
         * leaves exactly two parts after trailing empties are dropped. So "b=" and "b=x=y" are
         * both skipped, and if nothing else matches, null comes back.
         */
        fun getCookieValueFromHeader(name: String?, cookieHeader: String?): String? {
            if (name == null || cookieHeader == null) {
                return null
            }
            val nameValuePairs = cookieHeader.split(";".toRegex())
            for (nameValuePair in nameValuePairs) {
                val nameAndValue = nameValuePair.split("=".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                if (nameAndValue.size == 2 && nameAndValue[0].trim { it <= ' ' } == name) {
                    return nameAndValue[1].trim { it <= ' ' }
                }
            }
            return null
        }

        fun handleAllCookies(
            cookies: List<String?>,
            hostName: String,
            domainGroupId: String
        ) {
            val domainGroupUrl = buildDomainGroupUrl(hostName, domainGroupId)
            for (cookie in cookies) {
                // Session-ID cookies are skipped here so this path never replaces the session id,
                // and every other cookie is saved under its name.
                if (cookie == null || cookie.startsWith(SESSION_ID_KEY)) {
                    continue
                }
                CookieStorageManager.storeCookie(cookie)
                logger.info("Set cookie '$cookie' for url: '$domainGroupUrl'")
            }
        }

        fun store(
            profileId: String?,
            hostname: String,
            domainGroupId: String
        ) {
            val domainGroupUrl = buildDomainGroupUrl(hostname, domainGroupId)
            // The cookie store keys this by BCSessionID alone, so the value is shared across all
            // hosts and domain groups.
            val sessionIdString = SESSION_ID_COOKIE_KEY + profileId
            logger.info("Set cookie '$sessionIdString' for url: '$domainGroupUrl'")
            deleteCookie(SESSION_ID_KEY)
            CookieStorageManager.storeCookie(sessionIdString)
        }
    }

    private val profileIdStorage = ProfileIdStorageImpl.createProfileIdStorage(
        FILE_NAME, context
    )

    private val profileConfiguration = ProfileConfigurationImpl.createConfiguration(
        PROFILE_ID_CONFIGURATION, context
    )

    /**
     * Removes both copies of the id and saves the map so the removal survives a restart.
     */
    fun clearProfileId(hostname: String, domainGroup: String) {
        val domainGroupUrl = buildDomainGroupUrl(hostname, domainGroup)
        deleteCookie(SESSION_ID_KEY)
        profileIdStorage.clearProfileId(domainGroupUrl)
        profileIdStorage.save(FILE_NAME, context)
    }

    fun getProfileId(hostname: String, domainGroup: String): String? {
        val domainGroupUrl = buildDomainGroupUrl(hostname, domainGroup)
        // The cookie lookup does not depend on hostname or domainGroup, and only the fallback map
        // is keyed by URL.
        val profileId = CookieStorageManager.getCookie(
            SESSION_ID_KEY
        )
        if (profileId != null) {
            return profileId
        }
        val profileIdFromProfileIdStorage: String? = profileIdStorage.getProfileId(domainGroupUrl)
        if (profileIdFromProfileIdStorage != null) {
            // Copies the stored value back into the cookie store so later reads are served from
            // there.
            store(profileIdFromProfileIdStorage, hostname, domainGroup)
        }
        return profileIdFromProfileIdStorage
    }

    fun isEnabled(): Boolean {
        return profileConfiguration.isEnabled()
    }

    fun setEnabled(isEnabled: Boolean) {
        profileConfiguration.setEnabled(isEnabled)
        profileConfiguration.save(PROFILE_ID_CONFIGURATION, context)
    }

    fun setProfileId(profileId: String?, hostname: String, domainGroup: String) {
        val domainGroupUrl = buildDomainGroupUrl(hostname, domainGroup)
        // A null id leaves the map unchanged but still goes through store.
        if (profileId != null) {
            profileIdStorage.setProfileId(profileId, domainGroupUrl)
        }
        store(profileId, hostname, domainGroup)
        profileIdStorage.save(FILE_NAME, context)
    }

}
