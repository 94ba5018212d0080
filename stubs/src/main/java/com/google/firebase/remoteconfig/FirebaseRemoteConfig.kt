// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), not that library's code.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Keeps the config in memory. No Remote Config service is reachable from here and the app sets no
 * in-app defaults, so a fetch brings nothing new and every key reads as its static value.
 */
class FirebaseRemoteConfig private constructor() {

    /** The active config; it changes only when an activation brings fetched values. */
    private val active = mutableMapOf<String, String>()

    /**
     * Kept but never read, so the minimum fetch interval has no effect here, whereas the library
     * throttles fetches by it.
     */
    @Volatile
    private var configSettings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder().build()

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        configSettings = settings
        return Tasks.forResult(null)
    }

    /** Fetches from the service (none here, so nothing new arrives) and activates the result. */
    fun fetchAndActivate(): Task<Boolean> = activate()

    /** True when activation changed the active config; with nothing fetched it never does. */
    fun activate(): Task<Boolean> = Tasks.forResult(false)

    fun getValue(key: String): FirebaseRemoteConfigValue = synchronized(this) {
        active[key]?.let { FirebaseRemoteConfigValue(it, VALUE_SOURCE_REMOTE) }
            ?: FirebaseRemoteConfigValue("", VALUE_SOURCE_STATIC)
    }

    fun getBoolean(key: String): Boolean = getValue(key).asBoolean()

    fun getString(key: String): String = getValue(key).asString()

    /** Every key that has an active value. */
    val all: Map<String, FirebaseRemoteConfigValue>
        get() = synchronized(this) { active.keys.associateWith(::getValue) }

    companion object {
        const val VALUE_SOURCE_STATIC = 0
        const val VALUE_SOURCE_REMOTE = 2

        private val shared by lazy { FirebaseRemoteConfig() }

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = shared
    }
}

/** Real-time updates: without a service none arrive, so the flow waits until it is cancelled. */
val FirebaseRemoteConfig.configUpdates: Flow<ConfigUpdate>
    get() = flow { awaitCancellation() }

class ConfigUpdate(val updatedKeys: Set<String>)
