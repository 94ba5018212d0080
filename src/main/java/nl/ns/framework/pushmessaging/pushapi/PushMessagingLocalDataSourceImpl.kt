/*
 * Keeps push registration state in SharedPreferences. Each push target is stored under two string
 * keys; it is read back only when both keys exist, and it is cleared by removing both. The bucket
 * is an int in which -1 means absent. Writes use apply, so later reads see new values at once
 * while the write to disk finishes in the background.
 */
package nl.ns.framework.pushmessaging.pushapi

import android.content.Context
import android.content.SharedPreferences

import nl.ns.framework.pushmessaging.PushTarget

class PushMessagingLocalDataSourceImpl(sharedPrefs: SharedPreferences) : PushMessagingLocalDataSource {
    companion object {
        private const val PREF_LANDELIJKEPUSH_BUCKET_ID = "pref_landelijkepush_bucket_id"
        private const val PREF_PUSHTARGET_PUSH_ID = "pref_pushtarget_push_id"
        private const val PREF_PUSHTARGET_TARGET_ID = "pref_pushtarget_target_id"

        private const val PREF_UNLINKEDPUSHTARGET_PUSH_ID = "pref_unlinked_pushtarget_push_id"
        private const val PREF_UNLINKEDPUSHTARGET_TARGET_ID = "pref_unlinked_pushtarget_target_id"

        /**
         * Opens the private pushmessaging_prefs file. Note that reset clears every key in the
         * preferences passed to the constructor, so other entries in a shared file would be lost
         * too.
         */
        fun getPrefs(context: Context): SharedPreferences {
            return context.getSharedPreferences("pushmessaging_prefs", Context.MODE_PRIVATE)
        }
    }

    private val prefs: SharedPreferences = sharedPrefs

    private fun loadPushTarget(pushIdKey: String, pushTargetKey: String): PushTarget? {
        // If either key is missing the result is null, so a half-written target reads as no
        // target.
        val pushId = prefs.getString(pushIdKey, null) ?: return null
        val pushTargetId = prefs.getString(pushTargetKey, null) ?: return null
        return PushTarget(pushId, pushTargetId)
    }

    private fun savePushTarget(value: PushTarget?, pushIdKey: String, pushTargetKey: String) {
        val editor = prefs.edit()
        if (value != null) {
            editor.putString(pushIdKey, value.pushId)
            editor.putString(pushTargetKey, value.targetId)
        } else {
            // Null removes both keys, so loadPushTarget then returns null.
            editor.remove(pushIdKey)
            editor.remove(pushTargetKey)
        }
        editor.apply()
    }

    override var pushTarget: PushTarget?
        get() = loadPushTarget(PREF_PUSHTARGET_PUSH_ID, PREF_PUSHTARGET_TARGET_ID)
        set(value) {
            savePushTarget(value, PREF_PUSHTARGET_PUSH_ID, PREF_PUSHTARGET_TARGET_ID)
        }

    override var unlinkedPushTarget: PushTarget?
        get() = loadPushTarget(PREF_UNLINKEDPUSHTARGET_PUSH_ID, PREF_UNLINKEDPUSHTARGET_TARGET_ID)
        set(value) {
            savePushTarget(value, PREF_UNLINKEDPUSHTARGET_PUSH_ID, PREF_UNLINKEDPUSHTARGET_TARGET_ID)
        }

    override var landelijkePushBucket: Int?
        get() {
            // -1 marks an absent value, so storing -1 reads back as null; any other int, such as
            // 3, reads back as 3.
            val value = prefs.getInt(PREF_LANDELIJKEPUSH_BUCKET_ID, -1)
            if (value != -1) {
                return value
            }
            return null
        }
        set(value) {
            val editor = prefs.edit()
            if (value != null) {
                editor.putInt(PREF_LANDELIJKEPUSH_BUCKET_ID, value)
            } else {
                editor.remove(PREF_LANDELIJKEPUSH_BUCKET_ID)
            }
            editor.apply()
        }

    override fun reset() {
        val editor = prefs.edit()
        // Removes both targets and the bucket in one edit.
        editor.clear()
        editor.apply()
    }
}
