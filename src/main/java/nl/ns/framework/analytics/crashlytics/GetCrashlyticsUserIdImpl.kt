package nl.ns.framework.analytics.crashlytics

import nl.ns.framework.storage.KeyValueStore
import java.util.UUID

public class GetCrashlyticsUserIdImpl(private val storage: KeyValueStore) : GetCrashlyticsUserId {

    public companion object {
        public const val KEY: String = "CRASHLYTICS_USERID"
    }

    override fun invoke(): CrashlyticsUserId {
        /*
         * A random identifier is stored and reused; a new one is generated
         * and stored when none (or a blank one) is present.
         */
        val userId = storage.getString(KEY)?.takeIf { it.isNotBlank() } ?: run {
            // A random UUID ties reports from one install together without carrying any user data.
            val value = UUID.randomUUID().toString()
            // Stored before returning so later calls reuse this value instead of generating a new
            // one.
            storage.setString(KEY, value)
            value
        }

        return CrashlyticsUserId(userId)
    }
}
