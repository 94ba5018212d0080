package nl.ns.framework.analytics.avo

import kotlin.jvm.JvmInline

/**
 * A typed value class representing a Snowplow session identifier.
 *
 * This inline class wraps a `String` to provide type safety when handling session IDs
 * in Snowplow-specific logic. By using a wrapper instead of a raw `String`,
 * it helps prevent misuse, such as passing the wrong type of identifier to APIs.
 *
 * Example usage:
 * ```
 * val id = SnowplowSessionId("abc123")
 * println(id.value) // "abc123"
 * ```
 *
 * @property value The underlying string value of the session ID.
 */
@JvmInline
value class SnowplowSessionId(val value: String)
