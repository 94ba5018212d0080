/*
 * Provides Kotlin property delegates that read and write values through a KeyValueStore. Each
 * value is keyed by the explicit fieldName, or by the delegated property's own name when fieldName
 * is null. The storedPreferences factory picks a delegate from the reified type: String, Boolean,
 * Long and Date map to typed store calls, and any other type is stored as Gson JSON. Every get and
 * set goes straight to the store, and the delegates keep no value of their own.
 */
package nl.ns.framework.storage

import com.google.gson.Gson
import java.util.Date
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

object StoredPreferences {

    class StringProperty(
        private val preferences: KeyValueStore,
        private val fieldName: String? = null
    ) : ReadWriteProperty<Any?, String?> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): String? {
            // A missing key reads as null because null is passed as the default.
            return preferences.getString(fieldName ?: property.name, null)
        }

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: String?) {
            val name = fieldName ?: property.name
            // Assigning null removes the key rather than storing anything, so the next read
            // returns null again.
            if (value != null) {
                preferences.setString(name, value)
            } else {
                preferences.remove(name)
            }
        }
    }

    class LongProperty(
        private val preferences: KeyValueStore,
        private val fieldName: String? = null
    ) : ReadWriteProperty<Any?, Long> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): Long {
            // A missing key reads as 0.
            return preferences.getLong(fieldName ?: property.name, 0L)
        }

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: Long) {
            preferences.setLong(fieldName ?: property.name, value)
        }
    }

    class DateProperty(
        private val preferences: KeyValueStore,
        private val fieldName: String? = null
    ) : ReadWriteProperty<Any?, Date> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): Date {
            // Dates are stored as epoch milliseconds, so a missing key reads as Date(0).
            return Date(preferences.getLong(fieldName ?: property.name, 0L))
        }

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: Date) {
            preferences.setLong(fieldName ?: property.name, value.time)
        }
    }

    class BooleanProperty(
        private val preferences: KeyValueStore,
        private val fieldName: String? = null
    ) : ReadWriteProperty<Any?, Boolean> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): Boolean {
            // A missing key reads as false.
            return preferences.getBoolean(fieldName ?: property.name, false)
        }

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) {
            preferences.setBoolean(fieldName ?: property.name, value)
        }
    }

    class GsonObject<T>(
        val preferences: KeyValueStore,
        val fieldName: String? = null,
        val serializedType : Class<T>,
        val gson: Gson
    ) : ReadWriteProperty<Any?, T> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): T = gson.fromJson(
            preferences.getString(fieldName ?: property.name, null),
            serializedType
        )

        /**
         * The value is stored as a JSON string, so getValue can only parse it back if
         * serializedType matches the type that was written.
         */
        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) =
            preferences.setString(fieldName ?: property.name, gson.toJson(value))
    }
}

inline fun <reified T : Any> storedPreferences(
    preferences: KeyValueStore,
    fieldName: String? = null,
    gson: Gson = Gson()
): ReadWriteProperty<Any?, T> = when (T::class) {
    String::class -> StoredPreferences.StringProperty(preferences, fieldName)
    Boolean::class -> StoredPreferences.BooleanProperty(preferences, fieldName)
    Long::class -> StoredPreferences.LongProperty(preferences, fieldName)
    Date::class -> StoredPreferences.DateProperty(preferences, fieldName)
    else -> StoredPreferences.GsonObject(preferences, fieldName, T::class.java, gson)
} as ReadWriteProperty<Any?, T>
