/*
 * Persists a push registration, a push id paired with a target id, and an optional integer bucket
 * in the given SharedPreferences, for which getPrefs opens a private file of fixed name. The
 * properties read and write their keys directly without caching; assigning null removes the keys,
 * and reset clears every key in that SharedPreferences.
 */
package nl.ns.lib.pushmessaging.data.pushapi

import android.content.Context
import android.content.SharedPreferences
import nl.ns.lib.pushmessaging.domain.PushTarget

internal class PushMessagingLocalDataSourceImpl(private val sharedPreferences: SharedPreferences) :
    PushMessagingLocalDataSource {
    companion object {
        private const val PREF_PUSH_ID = "pref_pushtarget_push_id"
        private const val PREF_TARGET_ID = "pref_pushtarget_target_id"
        private const val PREF_LANDELIJKEPUSH_BUCKET_ID = "pref_landelijkepush_bucket_id"

        fun getPrefs(context: Context): SharedPreferences {
            return context.getSharedPreferences(
                "pushmessaging_prefs",
                Context.MODE_PRIVATE
            )
        }
    }

    override var pushTarget: PushTarget?
        get() {
            // A target is built only when both ids are stored; a missing key on either side yields
            // null.
            val pushId = sharedPreferences.getString(PREF_PUSH_ID, null) ?: return null
            val targetId = sharedPreferences.getString(PREF_TARGET_ID, null) ?: return null
            return PushTarget(pushId, targetId)
        }
        set(value) {
            sharedPreferences.edit().apply {
                if (value != null) {
                    putString(PREF_PUSH_ID, value.pushId)
                    putString(PREF_TARGET_ID, value.targetId)
                } else {
                    remove(PREF_PUSH_ID)
                    remove(PREF_TARGET_ID)
                }
            }.apply()
        }

    override var landelijkePushBucket: Int?
        get() {
            // -1 marks that no bucket has been stored
            val bucket = sharedPreferences.getInt(PREF_LANDELIJKEPUSH_BUCKET_ID, -1)
            // A stored -1 reads back as null too.
            return if (bucket != -1) bucket else null
        }
        set(value) {
            sharedPreferences.edit().apply {
                if (value != null) {
                    putInt(PREF_LANDELIJKEPUSH_BUCKET_ID, value)
                } else {
                    remove(PREF_LANDELIJKEPUSH_BUCKET_ID)
                }
            }.apply()
        }

    override fun reset() {
        // commit writes synchronously, unlike the setters' apply, so the clear has finished when
        // reset returns.
        sharedPreferences.edit().clear().commit()
    }
}
