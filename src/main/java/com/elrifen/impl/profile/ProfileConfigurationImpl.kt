/*
 * Holds a single enabled flag, true by default, which is written to and restored from a file
 * through ObjectSerializer. Synchronized accessors let several threads read and update it.
 */
package com.elrifen.impl.profile

import android.content.Context
import com.elrifen.impl.ObjectSerializer
import com.elrifen.impl.configuration.Logger
import java.io.Serializable

internal class ProfileConfigurationImpl : Serializable {
    @Transient
    private val logger = Logger.getInstance("BC_PROFILE")

    private var enabled = true

    @Synchronized
    fun setEnabled(isEnabled: Boolean) {
        enabled = isEnabled
    }

    @Synchronized
    fun isEnabled(): Boolean {
        return enabled
    }

    @Synchronized
    fun save(fileName: String?, context: Context) {
        try {
            ObjectSerializer<ProfileConfigurationImpl>().save(this, fileName, context)
        } catch (e: Exception) {
            // A failed write is only logged, and the in-memory flag keeps its new value.
            Logger.getInstance("BC_PROFILE").error("Saved configuration failed: ", e)
        }
    }

    companion object {
        /**
         * Returns the restored instance, or a fresh enabled one when the file is missing or
         * unreadable or restores to null.
         */
        fun createConfiguration(filename: String, context: Context): ProfileConfigurationImpl {
            try {
                val impl = ObjectSerializer<ProfileConfigurationImpl>().restore(filename, context) as ProfileConfigurationImpl?
                if (impl != null) {
                    return impl
                }
            } catch (e: Exception) {
                //Ignore and create default configuration
            }
            return ProfileConfigurationImpl()
        }
    }
}
