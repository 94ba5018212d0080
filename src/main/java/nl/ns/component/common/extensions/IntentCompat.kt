/*
 * Intent extensions, named IntentCompat for Java, that build immutable PendingIntents with or
 * without a parent back stack and read typed extras across API levels.
 */
@file:JvmName("IntentCompat")

package nl.ns.component.common.extensions

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import androidx.core.app.TaskStackBuilder
import androidx.core.content.IntentCompat
import java.io.Serializable

public fun Intent.createPendingIntentWithBackStack(context: Context): PendingIntent? = TaskStackBuilder
    .create(context)
    .addNextIntentWithParentStack(this)
    .getPendingIntent(0, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT)

public fun Intent.createPendingIntentWithExistingBackStack(context: Context): PendingIntent? {
    // Replaces any flags already set and clears the task, so the target starts a fresh one.
    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    return PendingIntent.getActivity(context, 0, this, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
}

public inline fun <reified T : Parcelable> Intent.getParcelableExtraCompat(key: String): T? = IntentCompat.getParcelableExtra(this, key, T::class.java)

public inline fun <reified T : Serializable> Intent.getSerializableExtraCompat(key: String): T? {
    return extras?.let {
        // The typed getSerializable is used only from API 34. Earlier releases cast the result
        // instead, which gives null on a type mismatch.
        if (Build.VERSION.SDK_INT > 33) {
            it.getSerializable(key, T::class.java)
        } else {
            @Suppress("DEPRECATION")
            it.getSerializable(key) as? T
        }
    }
}
