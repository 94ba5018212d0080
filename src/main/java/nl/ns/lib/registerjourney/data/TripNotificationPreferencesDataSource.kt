/*
 * Stores trip-notification settings in a private SharedPreferences file. Each setting is a
 * property whose getter reads its key and whose setter writes it. Getters fall back to a default
 * for each key when nothing is stored, so a fresh install has delay, track-change and
 * journey-cancelled alerts on and the rest off. Callers get the SharedPreferences from the
 * companion's getSharedPreferences and pass it to the constructor. Every instance built on that
 * same file shares the stored values.
 */
package nl.ns.lib.registerjourney.data

import android.content.Context
import android.content.SharedPreferences

import androidx.core.content.edit

import nl.ns.core.travelplanner.domain.model.CtxRecon

class TripNotificationPreferencesDataSource(
    private val sharedPreferences: SharedPreferences
) {
    /**
     * These keys are fixed strings in the stored file; renaming one makes previously saved values
     * unreadable, and the getter then returns its default.
     */
    internal companion object {
        fun getSharedPreferences(context: Context): SharedPreferences =
            context.getSharedPreferences(
                "preferences_trip_notifications",
                Context.MODE_PRIVATE
            )

        const val KEY_ARRIVAL = "key_arrival"
        const val KEY_DEPARTURE = "key_departure"
        const val KEY_DELAY = "key_delay"
        const val KEY_TRACK_CHANGE = "key_track_change"
        const val KEY_CROWDEDNESS = "key_crowdedness"
        const val KEY_TRANSFER_ADVICE = "key_transfer_advice"
        const val KEY_JOURNEY_CANCELLED = "key_journey_cancelled"
        const val KEY_ACCESSIBILITY = "key_accessibility"
        const val KEY_NEW_TRIP_NOTIFICATIONS_SET = "key_new_trip_notifications_set"
        const val KEY_TIME_IN_ADVANCE = "key_time_in_advance"
    }

    var isArrivalEnabled: Boolean
        get() = sharedPreferences.getBoolean(KEY_ARRIVAL, false)
        set(isArrivalEnabled) {
            // The androidx edit extension applies the change asynchronously by default, but the
            // in-memory preferences update at once, so a read right after the write sees the new
            // value.
            sharedPreferences.edit {
                putBoolean(KEY_ARRIVAL, isArrivalEnabled)
            }
        }

    var isDepartureEnabled: Boolean
        get() = sharedPreferences.getBoolean(KEY_DEPARTURE, false)
        set(isDepartureEnabled) {
            sharedPreferences.edit {
                putBoolean(KEY_DEPARTURE, isDepartureEnabled)
            }
        }

    var isDelayEnabled: Boolean
        get() = sharedPreferences.getBoolean(KEY_DELAY, true)
        set(isDelayEnabled) {
            sharedPreferences.edit {
                putBoolean(KEY_DELAY, isDelayEnabled)
            }
        }

    var isTrackChangeEnabled: Boolean
        get() = sharedPreferences.getBoolean(KEY_TRACK_CHANGE, true)
        set(isTrackChangeEnabled) {
            sharedPreferences.edit {
                putBoolean(KEY_TRACK_CHANGE, isTrackChangeEnabled)
            }
        }

    var isCrowdednessEnabled: Boolean
        get() = sharedPreferences.getBoolean(KEY_CROWDEDNESS, false)
        set(isCrowdednessEnabled) {
            sharedPreferences.edit {
                putBoolean(KEY_CROWDEDNESS, isCrowdednessEnabled)
            }
        }

    var isTransferAdviceEnabled: Boolean
        get() = sharedPreferences.getBoolean(KEY_TRANSFER_ADVICE, false)
        set(isTransferAdviceEnabled) {
            sharedPreferences.edit {
                putBoolean(KEY_TRANSFER_ADVICE, isTransferAdviceEnabled)
            }
        }

    var isJourneyCancelledEnabled: Boolean
        get() = sharedPreferences.getBoolean(KEY_JOURNEY_CANCELLED, true)
        set(isJourneyCancelledEnabled) {
            sharedPreferences.edit {
                putBoolean(KEY_JOURNEY_CANCELLED, isJourneyCancelledEnabled)
            }
        }

    var accessibility: Boolean
        get() = sharedPreferences.getBoolean(KEY_ACCESSIBILITY, false)
        set(isAccessibilityEnabled) {
            sharedPreferences.edit {
                putBoolean(KEY_ACCESSIBILITY, isAccessibilityEnabled)
            }
        }

    /**
     * Stored as a string set of each CtxRecon's value, so duplicates collapse and order is not
     * kept; reading rebuilds the Set by wrapping each stored string in a CtxRecon.
     */
    var newTripNotifications: Set<CtxRecon>
        get() {
            val stringSet =
                sharedPreferences.getStringSet(KEY_NEW_TRIP_NOTIFICATIONS_SET, emptySet())
            // The platform signature of getStringSet is nullable, so a null result is treated the
            // same as no stored entries.
            val sharedPreferencesSet = stringSet ?: emptySet()
            return sharedPreferencesSet.map { CtxRecon(it) }.toSet()
        }
        set(ctxRecons) {
            sharedPreferences.edit {
                putStringSet(KEY_NEW_TRIP_NOTIFICATIONS_SET, ctxRecons.map(CtxRecon::value).toSet())
            }
        }

    /**
     * Returns 5 when nothing is stored; the setter stores any Int without a range check.
     */
    var timeInAdvance: Int
        get() = sharedPreferences.getInt(KEY_TIME_IN_ADVANCE, 5)
        set(time) {
            sharedPreferences.edit {
                putInt(KEY_TIME_IN_ADVANCE, time)
            }
        }
}
