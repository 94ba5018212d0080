/*
 * Keeps a thread-safe map from domain group URL to profile id and writes it to a file only when it
 * has changed since the last save. Every mutation sets a transient dirty flag, so a restored
 * instance starts clean, and save consumes the flag through shouldPersist before writing.
 */
package com.elrifen.impl.profile

import android.content.Context
import com.elrifen.impl.ObjectSerializer
import com.elrifen.impl.configuration.Logger
import java.io.Serializable
import java.util.concurrent.ConcurrentHashMap

internal class ProfileIdStorageImpl : Serializable {
    @Transient
    private var dirty = false

    //This map contains a mapping of a domain group URL to its profileId
    private val profileIds: MutableMap<String, String?> = ConcurrentHashMap()

    @Synchronized
    private fun markDirty() {
        dirty = true
    }

    @Synchronized
    fun clearProfileId(domainGroupUrl: String) {
        profileIds.remove(domainGroupUrl)
        markDirty()
    }

    @Synchronized
    fun getProfileId(domainGroupUrl: String): String? {
        return profileIds[domainGroupUrl]
    }

    @Synchronized
    fun save(fileName: String?, context: Context) {
        if (!shouldPersist()) {
            return
        }
        dirty = false
        try {
            // The flag is cleared before writing, so if the write fails the error is only logged
            // and the same state is not written again until the next change.
            ObjectSerializer<ProfileIdStorageImpl>().save(this, fileName, context)
        } catch (e: Exception) {
            Logger.getInstance("BC_PROFILE").error("Saved profile failed: ", e)
        }
    }

    @Synchronized
    fun setProfileId(
        profileId: String,
        domainGroupUrl: String
    ) {
        profileIds[domainGroupUrl] = profileId
        markDirty()
    }

    @Synchronized
    fun shouldPersist(): Boolean {
        // Reading the flag also resets it, so two calls in a row return true and then false.
        val isDirty = dirty
        dirty = false
        return isDirty
    }

    companion object {
        /**
         * Falls back to an empty map when nothing can be restored.
         */
        fun createProfileIdStorage(
            filename: String,
            context: Context
        ): ProfileIdStorageImpl {
            try {
                val impl = ObjectSerializer<ProfileIdStorageImpl>().restore(filename, context) as ProfileIdStorageImpl?
                if (impl != null) {
                    return impl
                }
            } catch (e: Exception) {
                //Ignore and create a new empty storage
            }
            return ProfileIdStorageImpl()
        }
    }
}
