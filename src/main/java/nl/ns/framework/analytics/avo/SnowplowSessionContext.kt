package nl.ns.framework.analytics.avo

import java.util.Base64
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * The Snowplow client session entity: its schema and the session data.
 */
@Serializable
class SnowplowSessionContext internal constructor(
    val schema: String,
    internal val data: SnowplowSessionContextData,
) {
    /**
     * The context as `{"schema": ..., "data": {...}}` JSON, Base64 encoded.
     */
    fun base64Encoded(): String =
        Base64.getEncoder().encodeToString(Json.encodeToString(this).toByteArray())
}
