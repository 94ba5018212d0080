/*
 * Adapts FirebaseRemoteConfig to RemoteConfigRepository by passing each key straight to Firebase's
 * getBoolean or getString.
 */
package nl.ns.remoteconfig.data

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import nl.ns.lib.remoteconfig.RemoteConfigRepository

class FirebaseRemoteConfigRepository(private val remoteConfig: FirebaseRemoteConfig) :
    RemoteConfigRepository {
    override fun getBoolean(key: String) = remoteConfig.getBoolean(key)

    override fun getString(key: String) = remoteConfig.getString(key)
}
