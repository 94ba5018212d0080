/*
 * Maps a Kotlin property onto a key in the shared Preferences store, so reading the property loads
 * the value and assigning it saves it. The storedPreferences factory picks a delegate from the
 * reified type. String, Boolean, Long and Date get their own classes, and every other type falls
 * back to GsonObject, which keeps the value as a JSON string. Each delegate uses fieldname as the
 * key when one is given, otherwise the property's own name, so two properties with the same key
 * share one stored value.
 */
package nl.ns.android.commonandroid.preferences

import com.google.gson.Gson
import java.util.Date
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import nl.ns.android.util.Preferences

/**
 * Delegate that allows simple usage of SharedPreferences.
 * It allows persisting a value by using it as a property.
 *
 * ```kotlin
 * var myValue by storedPreferences<Boolean>()
 * // read
 * val value = myValue
 * // store
 * myValue = !value
 * ```
 *
 * @see BooleanProperty
 * @see StringProperty
 * @see LongProperty
 * @see DateProperty
 */
inline fun <reified T> storedPreferences(fieldname: String? = null, gson: Gson = Gson()) =
    when (T::class) {
        // Dispatch is on T's runtime class, so each cast only re-labels a delegate whose value
        // type already matches T. Any type not listed here, such as Int, goes to the JSON
        // fallback.
        String::class -> StoredPreferences.StringProperty(fieldname) as ReadWriteProperty<Any?, T>
        Boolean::class -> StoredPreferences.BooleanProperty(fieldname) as ReadWriteProperty<Any?, T>
        Long::class -> StoredPreferences.LongProperty(fieldname) as ReadWriteProperty<Any?, T>
        Date::class -> StoredPreferences.DateProperty(fieldname) as ReadWriteProperty<Any?, T>
        else -> StoredPreferences.GsonObject<T>(T::class.java, fieldname, gson)
    }

@Suppress("UNCHECKED_CAST")
object StoredPreferences {
    class StringProperty(val fieldname: String? = null) : ReadWriteProperty<Any?, String?> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): String? =
            Preferences.get().getString(fieldname ?: property.name, null)

        override fun setValue(
            thisRef: Any?,
            property: KProperty<*>,
            value: String?,
        ) {
            val fieldname = fieldname ?: property.name
            val editor = Preferences.get().edit()
            // A null value deletes the key instead of storing null, so a later getValue returns
            // its null default again.
            if (value != null) {
                editor.putString(fieldname, value)
            } else {
                editor.remove(fieldname)
            }
            editor.apply()
        }
    }

    class BooleanProperty(val fieldname: String? = null) : ReadWriteProperty<Any?, Boolean> {
        /**
         * A missing key reads as false, which cannot be told apart from a stored false.
         */
        override fun getValue(thisRef: Any?, property: KProperty<*>): Boolean =
            Preferences.get().getBoolean(fieldname ?: property.name, false)

        override fun setValue(
            thisRef: Any?,
            property: KProperty<*>,
            value: Boolean,
        ) {
            Preferences.get().edit().putBoolean(fieldname ?: property.name, value).apply()
        }
    }

    class LongProperty(val fieldname: String? = null) : ReadWriteProperty<Any?, Long> {
        /**
         * A missing key reads as 0.
         */
        override fun getValue(thisRef: Any?, property: KProperty<*>): Long =
            Preferences.get().getLong(fieldname ?: property.name, 0)

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: Long) {
            Preferences.get().edit().putLong(fieldname ?: property.name, value).apply()
        }
    }

    class DateProperty(val fieldname: String? = null) : ReadWriteProperty<Any?, Date> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): Date {
            // The date is kept as epoch milliseconds. A missing key yields Date(0), the start of
            // the Unix epoch.
            return Date(Preferences.get().getLong(fieldname ?: property.name, 0))
        }

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: Date) {
            Preferences.get().edit().putLong(fieldname ?: property.name, value.time).apply()
        }
    }

    class GsonObject<T>(
        val serializedType: Class<T>,
        val fieldname: String? = null,
        val gson: Gson,
    ) : ReadWriteProperty<Any?, T> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): T {
            val json = Preferences.get().getString(fieldname ?: property.name, null)
            // Gson returns null for a null JSON string, so a missing key yields null even when T
            // is declared non-null.
            return gson.fromJson(json, serializedType)
        }

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
            // A null value is written as the JSON text null rather than removing the key, and it
            // reads back as null.
            Preferences.get().edit().putString(fieldname ?: property.name, gson.toJson(value)).apply()
        }
    }
}
