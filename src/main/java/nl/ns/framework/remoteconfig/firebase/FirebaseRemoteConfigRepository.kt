package nl.ns.framework.remoteconfig.firebase

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import nl.ns.framework.remoteconfig.RemoteConfigRepository

/**
 * A repository for managing Firebase Remote Config values.
 *
 * This class implements the [RemoteConfigRepository] interface to provide methods
 * for retrieving configuration values from Firebase Remote Config. It utilizes
 * the [FirebaseRemoteConfig] instance to fetch values based on their keys.
 *
 * @property remoteConfig The Firebase Remote Config instance used to fetch values.
 */
class FirebaseRemoteConfigRepository(
    private val remoteConfig: FirebaseRemoteConfig,
) : RemoteConfigRepository {

    /**
     * Retrieves a Boolean value from Firebase Remote Config.
     *
     * @param key The key of the configuration value.
     * @param defaultValue The default value to return if the key does not exist.
     * @return The Boolean value associated with the key, or the default value if not found.
     */
    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        // A key with no fetched or in-app default value is reported with the static source; only
        // then is the caller's default used.
        val firebaseValue = remoteConfig.getValue(key)
        // Values from a fetch or from in-app defaults both count as present, so an in-app default
        // takes precedence over the caller's default.
        return if (firebaseValue.source != FirebaseRemoteConfig.VALUE_SOURCE_STATIC) {
            // If a present value cannot be read as a Boolean, the Firebase conversion decides the
            // outcome rather than falling back to the caller's default.
            firebaseValue.asBoolean()
        } else {
            defaultValue
        }
    }

    /**
     * Retrieves a Double value from Firebase Remote Config.
     *
     * @param key The key of the configuration value.
     * @param defaultValue The default value to return if the key does not exist.
     * @return The Double value associated with the key, or the default value if not found.
     */
    override fun getDouble(key: String, defaultValue: Double): Double {
        val firebaseValue = remoteConfig.getValue(key)
        return if (firebaseValue.source != FirebaseRemoteConfig.VALUE_SOURCE_STATIC) {
            // A present value that does not parse as a number goes through the Firebase conversion
            // instead of returning the caller's default.
            firebaseValue.asDouble()
        } else {
            defaultValue
        }
    }

    /**
     * Retrieves a Long value from Firebase Remote Config.
     *
     * @param key The key of the configuration value.
     * @param defaultValue The default value to return if the key does not exist.
     * @return The Long value associated with the key, or the default value if not found.
     */
    override fun getLong(key: String, defaultValue: Long): Long {
        val firebaseValue = remoteConfig.getValue(key)
        return if (firebaseValue.source != FirebaseRemoteConfig.VALUE_SOURCE_STATIC) {
            // A fractional or malformed value is handled by the Firebase conversion, not by this
            // method.
            firebaseValue.asLong()
        } else {
            defaultValue
        }
    }

    /**
     * Retrieves a String value from Firebase Remote Config.
     *
     * @param key The key of the configuration value.
     * @param defaultValue The default value to return if the key does not exist.
     * @return The String value associated with the key, or the default value if not found.
     */
    override fun getString(key: String, defaultValue: String): String {
        val firebaseValue = remoteConfig.getValue(key)
        return if (firebaseValue.source != FirebaseRemoteConfig.VALUE_SOURCE_STATIC) {
            // An empty string that is present in the fetched or default config is returned as is,
            // not replaced by the caller's default.
            firebaseValue.asString()
        } else {
            defaultValue
        }
    }
}
