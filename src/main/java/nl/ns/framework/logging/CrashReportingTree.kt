/*
 * A Timber tree that sends info, warn and error logs to Crashlytics as log lines and records any
 * attached throwable as a non-fatal exception, except an UnknownHostException.
 */
package nl.ns.framework.logging

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.net.UnknownHostException
import timber.log.Timber

class CrashReportingTree : Timber.Tree() {

    /**
     * Matched by exact class, so subclasses of the listed exceptions are still recorded.
     */
    private val ignoredExceptions = listOf<Class<out Throwable>>(UnknownHostException::class.java)

    override fun log(
        priority: Int,
        tag: String?,
        message: String,
        t: Throwable?
    ) {
        if (priority == Log.VERBOSE || priority == Log.DEBUG) {
            return
        }

        FirebaseCrashlytics.getInstance().apply {
            // For example, priority Log.WARN with tag "Api" gives "W/ Api: message", and any other
            // priority such as ASSERT gets "?/".
            log(
                "${
                    when (priority) {
                        Log.INFO -> "I/"
                        Log.WARN -> "W/"
                        Log.ERROR -> "E/"
                        else -> "?/"
                    }
                } $tag: $message"
            )

            if (t == null) {
                // Because apply is inline, this returns from log() itself.
                return
            }

            if (!ignoredExceptions.contains(t.javaClass)) {
                recordException(t)
            }
        }
    }
}
